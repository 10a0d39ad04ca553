/*
 * Returns, by variant, a constant log line, or the result of one of two static helpers called
 * again on each invoke().
 */
package app.subscription;

import androidx.compose.foundation.lazy.layout.LazyLayoutItemAnimation;

import com.zaldavo.goglowai.ui.screens.SettingsScreenKt;

import kotlin.jvm.functions.Function0;

public final class SubscriptionSupplier implements Function0 {
    // selects which value this instance supplies
    public final int variant;

    public SubscriptionSupplier(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return "[SubscriptionRepository] CustomerInfo \u4e3a null";
            case 1:
                return LazyLayoutItemAnimation.a();
            default:
                // Every variant other than 0 and 1, negative ones included, reaches this helper.
                return SettingsScreenKt.noOpHandler();
        }
    }
}
