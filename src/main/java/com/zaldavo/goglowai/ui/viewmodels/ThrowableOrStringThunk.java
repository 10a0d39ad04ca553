/*
 * Stores a Serializable payload and casts it by mode on invoke. Mode 0 expects a Throwable and
 * builds a photo-processing error log message. Any other mode expects a String and describes a
 * final error.
 */
package com.zaldavo.goglowai.ui.viewmodels;

import java.io.Serializable;

import kotlin.jvm.functions.Function0;

public final class ThrowableOrStringThunk implements Function0 {
    public final int mode;
    public final Serializable payload;

    public ThrowableOrStringThunk(int i, Serializable serializable) {
        this.mode = i;
        this.payload = serializable;
    }

    @Override
    public final Object invoke() {
        // A payload whose type does not match the mode fails here with ClassCastException.
        switch (this.mode) {
            case 0:
                Throwable th = (Throwable) this.payload;
                return PhotoUploadViewModel$processPhotos$1$1.errorLogMessage(th);
            default:
                String str = (String) this.payload;
                return CreateProductViewModel.describeFinalError(str);
        }
    }
}
