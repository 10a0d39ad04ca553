/*
 * Returns one of two values by variant, with no captured state. Variant 0 is the fixed notice that
 * RevenueCat is already initialized, so repeated configuration is skipped. Any other value returns
 * SubscriptionService.describeErrorResult().
 */
package app.subscription;

import com.zaldavo.goglowai.data.SubscriptionService;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class RevenueCatInitLogger implements Function0 {
    public final /* synthetic */ int variant;

    public /* synthetic */ RevenueCatInitLogger(int i) {
        this.variant = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return "[RC][初始化] RevenueCat 已初始化，跳过重复配置";
            default:
                return SubscriptionService.describeErrorResult();
        }
    }
}
