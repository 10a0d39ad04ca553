/*
 * No-argument callback that returns a constant chosen by kind: a Chinese message about falling
 * back from an unavailable disk cache for 0, Unit for 1, and a rewarded-ad-skipped message for any
 * other value.
 */
package app.media;

import kotlin.Unit;
import com.zaldavo.goglowai.ui.screens.RulesScreenKt;

import kotlin.jvm.functions.Function0;

public final class CacheUnavailableFallbackFunction implements Function0 {

    public final int kind;

    public CacheUnavailableFallbackFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return "磁盘缓存不可用，回退到普通分享方法";
            case 1:
                return Unit.INSTANCE;
            default:
                return "Rewarded ad load skipped: reward ad disabled";
        }
    }
}
