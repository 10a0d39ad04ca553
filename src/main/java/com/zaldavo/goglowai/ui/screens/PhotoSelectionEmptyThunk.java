/*
 * A stateless no-argument callback that returns the result of a static photo-selection lambda body
 * each time it is called.
 */
package com.zaldavo.goglowai.ui.screens;

import kotlin.jvm.functions.Function0;

public final class PhotoSelectionEmptyThunk implements Function0 {
    public PhotoSelectionEmptyThunk() {
    }

    @Override
    public final Object invoke() {
        return PhotoSelectionScreenKt$PhotoSelectionScreen$16$1$1$4$1.PhotoSelectionScreen$lambda$13$lambda$8$lambda$7();
    }
}
