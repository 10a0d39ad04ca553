/*
 * Casts a stored payload by mode when invoked. Mode 0 treats it as a Throwable and builds a
 * restore-purchases failure message. Any other mode treats it as a Photo and describes a reset of
 * its selected crop.
 */
package com.zaldavo.goglowai.ui.viewmodels;

import com.zaldavo.goglowai.data.Photo;

import kotlin.jvm.functions.Function0;

public final class ThrowablePhotoThunk implements Function0 {
    public final int mode;
    public final Object payload;

    public ThrowablePhotoThunk(Object obj, int i) {
        this.mode = i;
        this.payload = obj;
    }

    @Override
    public final Object invoke() {
        // A payload that is not the type its mode expects throws ClassCastException at the cast.
        switch (this.mode) {
            case 0:
                Throwable th = (Throwable) this.payload;
                return BaseSubscriptionViewModel$performRestorePurchases$3.restoreFailureMessage(th);
            default:
                return PhotoSelectionViewModel.describeResetPhotoCropSelected((Photo) this.payload);
        }
    }
}
