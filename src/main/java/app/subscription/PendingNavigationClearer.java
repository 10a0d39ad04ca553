/*
 * Returns one of four values chosen by the variant fixed at construction, and captures nothing.
 * Variant 0 is the fixed text that the subscription expired, and variant 1 is the log text for
 * clearing pending navigation state. The other values return labels from paywall and task-result
 * screen helpers. No branch here writes RouteNavigator.currentRoute.
 */
package app.subscription;

import com.zaldavo.goglowai.ui.screens.PaywallScreenKt;
import com.zaldavo.goglowai.ui.screens.TaskResultScreenKt;

import app.media.RouteNavigator;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.MutableStateFlow;

public final /* synthetic */ class PendingNavigationClearer implements Function0 {
    public final /* synthetic */ int variant;

    public /* synthetic */ PendingNavigationClearer(int i) {
        this.variant = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return "Subscription expired";
            case 1:
                MutableStateFlow<Object> stateFlow = RouteNavigator.currentRoute;
                return "PendingNavigation: 清除待导航状态";
            case 2:
                return PaywallScreenKt.noRetentionOfferLabel();
            default:
                return TaskResultScreenKt.successContentLabel();
        }
    }
}
