/*
 * Captures two arguments and picks a message builder by id when invoked: id 0 passes an ArrayList
 * and a List to the gallery album-count message, and any other id passes a FirebaseUser and a
 * String to the login-info update-start message.
 */
package com.zaldavo.goglowai.data;

import com.google.firebase.auth.FirebaseUser;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

public final class GalleryPhotosMergeCall implements Function0 {
    // Selects which lambda body invoke() runs
    public final int id;
    /**
     * Untyped, so the constructor accepts anything; the casts in invoke() enforce the types the
     * chosen branch needs.
     */
    public final Object first;
    public final Object second;

    public GalleryPhotosMergeCall(int id, Object first, Object second) {
        this.id = id;
        this.first = first;
        this.second = second;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return PhotoRepository$loadPhotosFromGallery$3.albumCountMessage((ArrayList) this.first, (List) this.second);
            // For id 1 (or any non-zero id), first must be a FirebaseUser and second a String, or
            // the cast throws ClassCastException.
            default:
                return UserDocumentService.buildLoginInfoUpdateStartMessage((FirebaseUser) this.first, (String) this.second);
        }
    }
}
