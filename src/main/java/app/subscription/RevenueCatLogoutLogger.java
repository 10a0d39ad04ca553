/*
 * Returns one of four values picked by the variant set at construction, and captures nothing.
 * Variant 0 logs the start of a RevenueCat user logout. Variants 1 and 2 return results of static
 * helpers on SubscriptionService and NotificationViewModel. Any other value returns the fixed text
 * that attribution data is null, so user properties cannot be set.
 */
package app.subscription;

import com.zaldavo.goglowai.MiraApplication;
import com.zaldavo.goglowai.data.SubscriptionService;
import com.zaldavo.goglowai.ui.viewmodels.NotificationViewModel;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class RevenueCatLogoutLogger implements Function0 {
    public final /* synthetic */ int variant;

    public /* synthetic */ RevenueCatLogoutLogger(int i) {
        this.variant = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return "[RC][登出] 开始RevenueCat用户登出";
            case 1:
                return SubscriptionService.describeExpiredResult();
            case 2:
                return NotificationViewModel.emptyTokenMessage();
            default:
                MiraApplication.Companion companion = MiraApplication.Companion;
                return "Attribution data is null, cannot set user properties.";
        }
    }
}
