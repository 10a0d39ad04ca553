/*
 * Holds an untyped payload and a mode, and on invoke casts the payload to the type that mode
 * expects before calling a static describer. Mode 0 treats the payload as an Exception and builds
 * a restore-purchases message. Other modes treat it as a PhotoSelectionUiState and describe
 * whether more photos can be selected.
 */
package com.zaldavo.goglowai.ui.viewmodels;

import kotlin.jvm.functions.Function0;

public final class ExceptionOrSelectionStateThunk implements Function0 {
    public final int mode;
    public final Object payload;

    public ExceptionOrSelectionStateThunk(Object obj, int i) {
        this.mode = i;
        this.payload = obj;
    }

    @Override
    public final Object invoke() {
        // The mode must match the payload's real type. For example, mode 0 with a
        // PhotoSelectionUiState payload throws ClassCastException at the cast. A null payload
        // passes either cast and reaches the describer as null.
        switch (this.mode) {
            case 0:
                Exception exc = (Exception) this.payload;
                return BaseSubscriptionViewModel$performRestorePurchases$3.restoreExceptionMessage(exc);
            default:
                PhotoSelectionViewModel.PhotoSelectionUiState photoSelectionUiState =
                        (PhotoSelectionViewModel.PhotoSelectionUiState) this.payload;
                return PhotoSelectionViewModel.describeCanSelectMorePhotos(photoSelectionUiState);
        }
    }
}
