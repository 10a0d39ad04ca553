/*
 * Returns one of three values by variant, with no captured state. Variant 0 is the fixed text that
 * setting marketing campaign data failed, and variant 1 returns
 * SubscriptionService.describeNoneResult(). Any other value reports a failure to parse an
 * AppsFlyer OneLink.
 */
package app.subscription;

import com.zaldavo.goglowai.data.SubscriptionService;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class PromotionSetFailureLogger implements Function0 {
    public final /* synthetic */ int variant;

    public /* synthetic */ PromotionSetFailureLogger(int i) {
        this.variant = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return "[RC][营销数据] 设置营销活动数据失败";
            case 1:
                return SubscriptionService.describeNoneResult();
            default:
                return "DeepLinkManager: 解析 AppsFlyer OneLink 失败";
        }
    }
}
