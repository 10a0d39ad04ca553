/*
 * Holds one captured argument and builds a message from it only when invoke() runs: id 0 goes to
 * the gallery-load initial message, and any other id goes to the gender-update failure message.
 */
package com.zaldavo.goglowai.data;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class GalleryPhotosListCall implements Function0 {
    // Selects which lambda body invoke() runs
    public final int id;
    /**
     * Holds a List when id is 0 and a String for any other id; a mismatch throws
     * ClassCastException inside invoke(), not at construction.
     */
    public final Object value;

    public GalleryPhotosListCall(Object value, int id) {
        this.id = id;
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return PhotoRepository$loadPhotosFromGallery$3.initialLoadMessage((List) this.value);
            // Every id other than 0, including negative ones, lands here.
            default:
                return UserDocumentService.buildGenderUpdateFailureMessage((String) this.value);
        }
    }
}
