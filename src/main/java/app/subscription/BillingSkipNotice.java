/*
 * Returns one of six values picked by the variant given at construction, and captures no object.
 * Variants 0 and 1 are fixed texts about skipping Play Billing in-app messages inside a throttling
 * window and about a failed system video thumbnail load. Variant 2 returns StringConstants.label.
 * The rest defer to static helpers on upload, paywall and recent-videos classes, and every value
 * outside 0 to 4 reaches the last one.
 */
package app.subscription;

import com.zaldavo.goglowai.data.PhotoUploadService;
import com.zaldavo.goglowai.ui.screens.PaywallScreenKt;
import com.zaldavo.goglowai.ui.viewmodels.RecentVideosViewModel;

import kotlin.jvm.functions.Function0;

import constants.StringConstants;

public final /* synthetic */ class BillingSkipNotice implements Function0 {
    public final /* synthetic */ int variant;

    public /* synthetic */ BillingSkipNotice(int i) {
        this.variant = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return "跳过 Play Billing 应用内消息展示：仍在节流窗口内";
            case 1:
                return "系统视频缩略图加载失败";
            case 2:
                return StringConstants.label;
            case 3:
                return PhotoUploadService.imageTaskStartMessage();
            case 4:
                return PaywallScreenKt.retentionDismissedLabel();
            default:
                return RecentVideosViewModel.getNotLoggedInMessage();
        }
    }
}
