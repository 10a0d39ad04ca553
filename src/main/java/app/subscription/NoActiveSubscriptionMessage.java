/*
 * Returns one of three values by variant, with no captured object. Variant 0 is the fixed notice
 * that there is no active subscription, and variant 1 returns null. Any other value returns
 * PhotoSelectionPaywallScreenKt.photoPaywallLabel(). Callers that use variant 1 must accept a null
 * result.
 */
package app.subscription;

import app.compose.runtime.ValueHolder;

import com.zaldavo.goglowai.ui.screens.PhotoSelectionPaywallScreenKt;

import kotlin.jvm.functions.Function0;

import defaults.DefaultValues;

public final /* synthetic */ class NoActiveSubscriptionMessage implements Function0 {
    public final /* synthetic */ int variant;

    public /* synthetic */ NoActiveSubscriptionMessage(int i) {
        this.variant = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return "❌ 没有活跃订阅";
            case 1:
                ValueHolder valueHolder = DefaultValues.holder;
                return null;
            default:
                return PhotoSelectionPaywallScreenKt.photoPaywallLabel();
        }
    }
}
