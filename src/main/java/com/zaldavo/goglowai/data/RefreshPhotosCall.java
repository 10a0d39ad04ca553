/*
 * A stateless Function0 whose every invoke() returns the result of
 * PhotoRepository$refreshPhotos$2.refreshErrorMessage().
 */
package com.zaldavo.goglowai.data;

import kotlin.jvm.functions.Function0;

public final class RefreshPhotosCall implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return PhotoRepository$refreshPhotos$2.refreshErrorMessage();
    }
}
