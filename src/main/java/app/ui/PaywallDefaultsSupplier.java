/*
 * Returns a value picked by the kind fixed at construction. Kind 0 gives
 * ScaffoldDefaults.instance, 1 gives the paywall's closed price-comparison label, and any other
 * kind gives a fixed ad-click string.
 */
package app.ui;

import com.zaldavo.goglowai.ui.screens.PaywallScreenKt;

import kotlin.jvm.functions.Function0;

public final class PaywallDefaultsSupplier implements Function0 {

    public final int kind;

    public PaywallDefaultsSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                float spacing = AlertDialogFlowRowKt.defaultSpacing;
                return ScaffoldDefaults.instance;
            }
            case 1:
                return PaywallScreenKt.priceCompareClosedLabel();
            default: {
                return "Rewarded ad clicked";
            }
        }
    }
}
