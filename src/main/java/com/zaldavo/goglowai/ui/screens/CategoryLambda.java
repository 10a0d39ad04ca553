package com.zaldavo.goglowai.ui.screens;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class CategoryLambda implements Function0 {
    public final String title;
    public final int index;
    public final List items;

    public CategoryLambda(String str, int i, List list) {
        this.title = str;
        this.index = i;
        this.items = list;
    }

    @Override
    public final Object invoke() {
        int i = this.index;
        List list = this.items;
        // The text names title as the category id, then the index and the size of items.
        return "计算targetTabIndex: categoryId=" + this.title + ", index=" + i + ", categories.size=" + list.size();
    }
}
