/*
 * Builds a message string that reports the expected count next to the list's actual size.
 */
package com.zaldavo.goglowai.ui.screens;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class MakeupStudioListThunk implements Function0 {
    public final int count;
    public final List items;

    @Override
    public final Object invoke() {
        // The size is read at invoke time; count 4 and a two-item list put 4 and 2 into the text.
        return "美妆任务图片不足，期待数量: " + this.count + ", 实际: " + this.items.size();
    }

    public MakeupStudioListThunk(int count, List items) {
        this.count = count;
        this.items = items;
    }
}
