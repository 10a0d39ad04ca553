/*
 * No-argument callback that returns a fixed value picked by the kind code set at construction;
 * nothing is computed and no state changes between calls.
 */
package app.media;

import kotlin.Unit;
import com.zaldavo.goglowai.ui.screens.PaywallScreenKt;

import kotlin.jvm.functions.Function0;

public final class CacheFallbackShareFunction implements Function0 {

    public final int kind;

    public CacheFallbackShareFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return "磁盘缓存中未找到图片，回退到普通分享方法";
            case 1:
                return Unit.INSTANCE;
            // Every kind other than 0 and 1, negative values included, lands here.
            default:
                return "Rewarded ad cloud function call failed";
        }
    }
}
