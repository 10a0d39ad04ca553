/*
 * A stateless Function0 whose every invoke() returns the result of
 * PhotoRepository$loadMorePhotos$1.loadMoreErrorMessage().
 */
package com.zaldavo.goglowai.data;

import kotlin.jvm.functions.Function0;

public final class LoadMorePhotosCall implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return PhotoRepository$loadMorePhotos$1.loadMoreErrorMessage();
    }
}
