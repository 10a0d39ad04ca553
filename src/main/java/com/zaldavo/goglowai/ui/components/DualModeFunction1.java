package com.zaldavo.goglowai.ui.components;

import H.M0_2;

import com.zaldavo.goglowai.data.Photo;
import com.zaldavo.goglowai.ui.viewmodels.RecentPhotosViewModel;

import kotlin.jvm.functions.Function1;

import l0.B_2;

public final class DualModeFunction1 implements Function1 {

    public DualModeFunction1(Object obj, int kind) {
        this.kind = kind;
        this.captured = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        // kind picks the branch, and captured must hold the type that branch casts it to, or
        // invoke throws ClassCastException.
        switch (kind) {
            case 0:
        B_2 sizeSource = (B_2) obj;
        return ShimmerComponentsKt.updateSizeState((M0_2) this.captured, sizeSource);
        // Every non-zero kind takes the photo comparison, with captured as the first photo.
        default:
        Photo photo2 = (Photo) obj;
        return RecentPhotosViewModel.isSamePhoto((Photo) this.captured, photo2);
}
    }

    public final int kind;

    public final Object captured;
}
