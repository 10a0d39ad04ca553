/*
 * Captures an int index and returns formatPhotoIndexMessage's result for it on each invoke.
 */
package com.zaldavo.goglowai.ui.screens;

import kotlin.jvm.functions.Function0;

public final class PhotoSelectionIndexThunk implements Function0 {
    public final int index;

    public PhotoSelectionIndexThunk(int index) {
        // Stored without a range check.
        this.index = index;
    }

    @Override
    public final Object invoke() {
        return PhotoSelectionScreenKt$PhotoSelectionScreen$16$1$1$7$1$4.formatPhotoIndexMessage(this.index);
    }
}
