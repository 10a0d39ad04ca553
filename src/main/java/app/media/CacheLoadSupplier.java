/*
 * Returns, only when invoke() runs, one of two fixed log strings for kinds 0 and 1, or a message
 * built by a purchase view-model helper for any other kind.
 */
package app.media;

import com.zaldavo.goglowai.ui.viewmodels.CoinPurchaseViewModel;

import kotlin.jvm.functions.Function0;

public final class CacheLoadSupplier implements Function0 {
    // Selects which branch of invoke() runs.
    public final int kind;

    public CacheLoadSupplier(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return "从缓存加载图片失败";
            case 1:
                return "系统内存不足，不适合增加播放器";
            default:
                return CoinPurchaseViewModel.describeFallbackOfferingSearch();
        }
    }
}
