/*
 * Defers building a result from one stored payload until invoke() is called. The constructor's int
 * picks one of four static helpers, and the payload is cast to that helper's argument type. The
 * payload's runtime type must match the chosen kind, because a mismatch surfaces as
 * ClassCastException only when invoke() runs, not at construction.
 */
package app.media;

import coil.network.CacheResponse;

import com.zaldavo.goglowai.data.Photo;
import com.zaldavo.goglowai.ui.components.CommonComponentsKt;
import com.zaldavo.goglowai.ui.components.photo.PhotoSelectorViewModel;

import java.io.IOException;

import kotlin.jvm.functions.Function0;

public final class CacheDispatchSupplier implements Function0 {
    // Selects which branch of invoke() runs.
    public final int kind;

    public final Object value;

    public CacheDispatchSupplier(Object obj, int i) {
        this.kind = i;
        this.value = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ImageUtils.closeOutputStreamFailedMessage((IOException) this.value);
            case 1:
                return CacheResponse.b((CacheResponse) this.value);
            case 2:
                return CommonComponentsKt.runCircleClick((Function0) this.value);
            // Every kind above 2 treats the payload as a Photo.
            default:
                return PhotoSelectorViewModel.clearPhotoCropCacheMessage((Photo) this.value);
        }
    }
}
