/*
 * A stateless Function0 whose every invoke() returns the result of
 * PhotoRepository$getAlbumList$2.albumListErrorMessage().
 */
package com.zaldavo.goglowai.data;

import kotlin.jvm.functions.Function0;

public final class AlbumListCall implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return PhotoRepository$getAlbumList$2.albumListErrorMessage();
    }
}
