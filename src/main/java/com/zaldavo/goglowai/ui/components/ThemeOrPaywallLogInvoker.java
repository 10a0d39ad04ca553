/*
 * Variant-based Function0 over one argument. Variant 0 runs a Function0 and returns its value, and
 * 1 passes a Function1 to MakeupStudioScreenKt.onCustomStylePick. Variant 2 builds a summary
 * string from a PaywallConfig, and any other value formats a Paywall's sessionId and fromPage
 * through MessageFormatter.concat.
 */
package com.zaldavo.goglowai.ui.components;

import com.zaldavo.goglowai.data.PaywallConfig;
import com.zaldavo.goglowai.navigation.Paywall;
import com.zaldavo.goglowai.ui.screens.MakeupStudioScreenKt;
import app.compose.runtime.MessageFormatter;

import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ThemeOrPaywallLogInvoker implements Function0 {
    public final int variant;
    public final Object argument;

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Unlike the AccountConflictInvoker branch that returns Unit, this passes the
                // wrapped callback's own value through.
                return ((Function0) this.argument).invoke();
            case 1:
                return MakeupStudioScreenKt.onCustomStylePick((Function1) this.argument);
            case 2:
                {
                    PaywallConfig paywallConfig = (PaywallConfig) this.argument;
                    // Only the map's keys are printed, not the configs themselves.
                    Set subscriptionKeys = paywallConfig.getSubscriptionConfigs().keySet();
                    int creditCount = paywallConfig.getMiraCredits().size();
                    // Only this offer is null-checked, and it is reported as true or false. The
                    // other three collections are reported by size.
                    boolean hasUpdateOffer = paywallConfig.getUpdateSubscriptionOffer() != null;
                    int retentionCount = paywallConfig.getRetentionOffers().size();
                    int workUnlockCount = paywallConfig.getWorkUnlockProducts().size();
                    // Example: keys {a, b}, 3 credits, a present offer, 1 retention offer and no
                    // unlock products give "Paywall config parsed: subscriptionConfigs=[a, b],
                    // credits=3, updateSubscription=true, retainCount=1, workUnlockCount=0". The
                    // key order follows the map.
                    return "Paywall config parsed: subscriptionConfigs=" + subscriptionKeys + ", credits=" + creditCount
                            + ", updateSubscription=" + hasUpdateOffer + ", retainCount=" + retentionCount
                            + ", workUnlockCount=" + workUnlockCount;
                }
            default:
                {
                    Paywall paywall = (Paywall) this.argument;
                    // Four pieces go to MessageFormatter.concat in order: the label, sessionId,
                    // the separator label, then fromPage.
                    return MessageFormatter.concat("PaywallScreen导航参数 - sessionId:", paywall.getSessionId(), ", fromPage:", paywall.getFromPage());
                }
        }
    }

    public ThemeOrPaywallLogInvoker(Object argument, int variant) {
        this.variant = variant;
        this.argument = argument;
    }
}
