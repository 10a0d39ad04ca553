/*
 * Captures an album id, an index and an optional size, then passes all three to
 * PhotoRepository$getPhotosInAlbum$2.photosInAlbumErrorMessage when invoked.
 */
package com.zaldavo.goglowai.data;

import kotlin.jvm.functions.Function0;

public final class PhotosInAlbumCall implements Function0 {
    public final long albumId;
    public final int index;
    /**
     * Boxed, so it may be null; it is handed on without unboxing, so null does not throw here.
     */
    public final Integer size;

    public PhotosInAlbumCall(long albumId, int index, Integer size) {
        this.albumId = albumId;
        this.index = index;
        this.size = size;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return PhotoRepository$getPhotosInAlbum$2.photosInAlbumErrorMessage(this.albumId, this.index, this.size);
    }
}
