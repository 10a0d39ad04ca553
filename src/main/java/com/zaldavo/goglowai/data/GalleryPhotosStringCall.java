/*
 * Captures one String and defers a message call to invoke(): id 0 passes it to the gallery pass
 * message, and any other id passes it to the subscription-update failure message.
 */
package com.zaldavo.goglowai.data;

import kotlin.jvm.functions.Function0;

public final class GalleryPhotosStringCall implements Function0 {
    // Selects which lambda body invoke() runs
    public final int id;
    /**
     * Shared by both branches, so the same String feeds whichever builder id selects; no cast is
     * needed.
     */
    public final String value;

    public GalleryPhotosStringCall(String value, int id) {
        this.id = id;
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return PhotoRepository$loadPhotosFromGallery$3.passMessage(this.value);
            default:
                return UserDocumentService.buildSubscriptionUpdateFailureMessage(this.value);
        }
    }
}
