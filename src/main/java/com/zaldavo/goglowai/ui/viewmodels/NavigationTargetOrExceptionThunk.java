/*
 * Stores one payload whose meaning depends on mode, and casts it on invoke. Mode 0 expects a
 * NavigationTarget and returns a navigation-success message. Any other mode expects an Exception
 * and returns the delay-interrupted description.
 */
package com.zaldavo.goglowai.ui.viewmodels;

import kotlin.jvm.functions.Function0;

public final class NavigationTargetOrExceptionThunk implements Function0 {
    public final int mode;
    public final Object payload;

    public NavigationTargetOrExceptionThunk(Object obj, int i) {
        this.mode = i;
        this.payload = obj;
    }

    @Override
    public final Object invoke() {
        // A payload of the wrong type for the mode fails with ClassCastException here, not at
        // construction, because the constructor accepts any Object.
        switch (this.mode) {
            case 0:
                NavigationTarget navigationTarget = (NavigationTarget) this.payload;
                return PhotoUploadViewModel$processPhotos$1$1.navigationSuccessMessage(navigationTarget);
            default:
                Exception exc = (Exception) this.payload;
                return CreateProductViewModel.describeDelayInterrupted(exc);
        }
    }
}
