/*
 * Captures a count, an index and a List, and forwards all three in that order to a photo-selection
 * lambda body each time it is invoked.
 */
package com.zaldavo.goglowai.ui.screens;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class PhotoSelectionListThunk implements Function0 {
    public final int count;
    public final int index;
    public final List items;

    public PhotoSelectionListThunk(int count, int index, List items) {
        this.count = count;
        this.index = index;
        this.items = items;
    }

    @Override
    public final Object invoke() {
        // The same captured List is passed on every call, so the body sees any changes made to it
        // since construction.
        return PhotoSelectionScreenKt$PhotoSelectionScreen$16$1$1$5$1$2.PhotoSelectionScreen$lambda$13$lambda$8$lambda$17$lambda$13(this.count, this.index, this.items);
    }
}
