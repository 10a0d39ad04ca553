/*
 * Returns one of seven values chosen by the variant fixed at construction, with nothing captured.
 * Variants 0, 1, 5 and the default are fixed texts. They cover using the cached free state,
 * finishing initialization, falling back from an empty-JSON paywall config, and the user
 * confirming account-conflict handling. Variants 2 to 4 defer to static helpers.
 */
package app.subscription;

import com.zaldavo.goglowai.data.ImageUploadManager;
import com.zaldavo.goglowai.ui.components.CachedVideoPlayerKt;
import com.zaldavo.goglowai.ui.screens.MakeupStudioScreenKt;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class FreeStateLogger implements Function0 {
    public final /* synthetic */ int variant;

    public /* synthetic */ FreeStateLogger(int i) {
        this.variant = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return "📱 使用缓存的Free状态";
            case 1:
                return "初始化完成，设置 isInitializing = false";
            case 2:
                return ImageUploadManager.describeUploadCompleteCheck();
            case 3:
                return CachedVideoPlayerKt.manualPauseMessage();
            case 4:
                return MakeupStudioScreenKt.createFalseBooleanState();
            case 5:
                return "Paywall config is empty JSON, fallback to empty config";
            default:
                // FinalSubscriptionStateLogger builds this class with variant 6, which lands here.
                return "用户确认账户冲突处理";
        }
    }
}
