/*
 * Captures one untyped value: id 0 treats it as a String for the user-document stop-listening
 * message, and any other id treats it as a Bitmap whose size PhotoUploadService describes.
 */
package com.zaldavo.goglowai.data;

import android.graphics.Bitmap;

import kotlin.jvm.functions.Function0;

public final class UserObserveOrPhotoUploadCall implements Function0 {
    // Selects which lambda body invoke() runs
    public final int id;
    /**
     * A String for id 0 and a Bitmap otherwise; the wrong type throws ClassCastException only
     * inside invoke().
     */
    public final Object value;

    public UserObserveOrPhotoUploadCall(Object value, int id) {
        this.id = id;
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return UserDocumentService$observeUserDocument$1.stopListeningMessage((String) this.value);
            default:
                return PhotoUploadService.describeBitmapSize((Bitmap) this.value);
        }
    }
}
