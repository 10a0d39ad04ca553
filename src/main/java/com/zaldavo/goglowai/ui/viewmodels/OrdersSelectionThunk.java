package com.zaldavo.goglowai.ui.viewmodels;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class OrdersSelectionThunk implements Function0 {
    public final List items;
    public final int index;

    public OrdersSelectionThunk(List list, int i) {
        this.items = list;
        this.index = i;
    }

    @Override
    public final Object invoke() {
        // The text gives the size of items, then index (the total count).
        List list = this.items;
        int i = this.index;
        return "📄 加载首页订单: " + list.size() + "/" + i;
    }
}
