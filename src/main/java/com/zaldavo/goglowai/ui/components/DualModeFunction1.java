/*
 * One Function1 that serves two callbacks, chosen by kind. Kind 0 passes layout coordinates and a
 * captured MutableState to updateSizeState. Any other kind compares the argument Photo with a
 * captured Photo through isSamePhoto.
 */
package com.zaldavo.goglowai.ui.components;

import androidx.compose.runtime.MutableState;

import com.zaldavo.goglowai.data.Photo;
import com.zaldavo.goglowai.ui.viewmodels.RecentPhotosViewModel;

import kotlin.jvm.functions.Function1;

import androidx.compose.ui.layout.LayoutCoordinates;

public final class DualModeFunction1 implements Function1 {

    public DualModeFunction1(Object obj, int kind) {
        this.kind = kind;
        this.captured = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
        LayoutCoordinates sizeSource = (LayoutCoordinates) obj;
        return ShimmerComponentsKt.updateSizeState((MutableState) this.captured, sizeSource);
        default:
        Photo photo2 = (Photo) obj;
        return RecentPhotosViewModel.isSamePhoto((Photo) this.captured, photo2);
}
    }

    public final int kind;

    /**
     * Its type must match kind: a MutableState for 0 and a Photo otherwise, or the cast in invoke
     * throws ClassCastException.
     */
    public final Object captured;
}
