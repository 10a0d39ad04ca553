/*
 * Returns, when invoked, either a fixed message about saving a cached image to the gallery for
 * kind 0, or a pending-start message from the photo upload view model for any other kind.
 */
package app.media;

import com.zaldavo.goglowai.ui.viewmodels.PhotoUploadViewModel;

import kotlin.jvm.functions.Function0;

public final class PhotoSaveSupplier implements Function0 {
    // Selects which branch of invoke() runs.
    public final int kind;

    public PhotoSaveSupplier(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return "从缓存成功获取图片，开始保存到相册";
            default:
                return PhotoUploadViewModel.pendingStartMessage();
        }
    }
}
