/*
 * Returns a message on demand, chosen by kind. Kind 0 gives a fixed note about a runtime media
 * framework error, kind 1 gives a photo-dance start message from the upload service, and any other
 * kind gives the hairstyle studio screen's default action result.
 */
package app.media;

import com.zaldavo.goglowai.data.PhotoUploadService;
import com.zaldavo.goglowai.ui.screens.HairstyleStudioScreenKt;

import kotlin.jvm.functions.Function0;

public final class StaticStringSupplier implements Function0 {
    // Selects which branch of invoke() runs.
    public final int kind;

    public StaticStringSupplier(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                CodecLock codecLock = CodecLock.INSTANCE;
                return "检测到运行时异常，可能是底层媒体框架错误";
            case 1:
                return PhotoUploadService.photoDanceStartMessage();
            default:
                return HairstyleStudioScreenKt.defaultAction();
        }
    }
}
