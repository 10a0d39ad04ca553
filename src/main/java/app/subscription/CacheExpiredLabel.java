/*
 * Returns one of four values by variant, with no captured state. Variant 0 is a fixed
 * cache-expired notice, and variants 1 and 2 return what the ImageUploadManager and
 * CachedVideoPlayerKt helpers give. Any other value returns the fixed message that resolving an
 * account conflict failed.
 */
package app.subscription;

import com.zaldavo.goglowai.data.ImageUploadManager;
import com.zaldavo.goglowai.ui.components.CachedVideoPlayerKt;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class CacheExpiredLabel implements Function0 {
    public final /* synthetic */ int variant;

    public /* synthetic */ CacheExpiredLabel(int i) {
        this.variant = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return "⏰ 缓存已过期";
            case 1:
                return ImageUploadManager.describeUploadSucceeded();
            case 2:
                return CachedVideoPlayerKt.pauseAndClearErrorMessage();
            default:
                return "[Auth][账户冲突解决] 账户冲突解决失败";
        }
    }
}
