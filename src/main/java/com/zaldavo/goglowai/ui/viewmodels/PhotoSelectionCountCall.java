package com.zaldavo.goglowai.ui.viewmodels;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

/**
 * Defers describeRemoveFromInputGuide(count, items) until invoke(); items is held by reference,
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
        return PhotoSelectionViewModel.describeRemoveFromInputGuide(this.count, this.items);
    }
}
