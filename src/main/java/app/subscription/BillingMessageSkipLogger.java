/*
 * Returns a value picked by the variant fixed at construction, and captures nothing. Variant 0 is
 * the fixed notice that Play Billing in-app messages were skipped because no Activity was
 * available. Variants 1 and 2 return whatever a static helper on another class gives. Any value
 * other than 0, 1 or 2 reaches the PaywallScreenKt branch.
 */
package app.subscription;

import androidx.compose.foundation.IndicationKt;

import com.zaldavo.goglowai.ui.screens.AccountScreenKt;
import com.zaldavo.goglowai.ui.screens.PaywallScreenKt;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class BillingMessageSkipLogger implements Function0 {
    public final /* synthetic */ int variant;

    public /* synthetic */ BillingMessageSkipLogger(int i) {
        this.variant = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return "跳过 Play Billing 应用内消息展示：Activity 不可用";
            case 1:
                return IndicationKt.a();
            case 2:
                return AccountScreenKt.accountLabel();
            default:
                return PaywallScreenKt.retentionAcceptedLabel();
        }
    }
}
