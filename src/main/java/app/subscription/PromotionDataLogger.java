/*
 * Returns a fixed log message picked by the variant set at construction, and captures nothing.
 * Variant 0 reports that no valid marketing campaign data was found. Any other value reports that
 * initialization in the main process is complete.
 */
package app.subscription;

import com.zaldavo.goglowai.MiraApplication;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class PromotionDataLogger implements Function0 {
    public final /* synthetic */ int variant;

    public /* synthetic */ PromotionDataLogger(int i) {
        this.variant = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return "[RC][营销数据] 未找到有效的营销活动数据";
            default:
                MiraApplication.Companion companion = MiraApplication.Companion;
                return "GoGlow应用初始化完成（主进程）";
        }
    }
}
