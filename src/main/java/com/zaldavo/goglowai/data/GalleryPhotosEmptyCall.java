/*
 * A stateless Function0 whose every invoke() forwards to
 * PhotoRepository$loadPhotosFromGallery$3.loadAnomalyMessage() and returns its result unchanged.
 */
package com.zaldavo.goglowai.data;

import kotlin.jvm.functions.Function0;

public final class GalleryPhotosEmptyCall implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return PhotoRepository$loadPhotosFromGallery$3.loadAnomalyMessage();
    }
}
