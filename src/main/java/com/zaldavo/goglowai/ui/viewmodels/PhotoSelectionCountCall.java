package com.zaldavo.goglowai.ui.viewmodels;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

/**
 * Defers the remove-from-guide log text (count, items) until invoke(); items is held by reference,
 * not copied.
 */
public final class PhotoSelectionCountCall implements Function0 {
    public final int count;
    public final ArrayList items;

    public PhotoSelectionCountCall(int count, ArrayList items) {
        this.count = count;
        this.items = items;
    }

    @Override
    public final Object invoke() {
        return "移除引导索引 " + this.count + " 的照片, 剩余: " + this.items.size();
    }
}
