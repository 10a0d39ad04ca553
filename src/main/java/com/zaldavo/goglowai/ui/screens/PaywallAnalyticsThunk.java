/*
 * Kind 0 hands a PaywallViewModel and an AnalyticsViewModel to handlePaywallAction; any other kind
 * returns g_2.b's result for a fixed prefix, arg, a separator and field, treating both as Strings.
 */
package com.zaldavo.goglowai.ui.screens;

import com.zaldavo.goglowai.ui.viewmodels.AnalyticsViewModel;
import com.zaldavo.goglowai.ui.viewmodels.PaywallViewModel;

import kotlin.jvm.functions.Function0;

public final class PaywallAnalyticsThunk implements Function0 {
    public final int $kind;
    public final Object arg;
    public final Object field;

    @Override
    public final Object invoke() {
        switch (this.$kind) {
            case 0: {
                return PhotoSelectionPaywallScreenKt.handlePaywallAction((PaywallViewModel)this.arg, (AnalyticsViewModel)this.field);
            }
        }
        return com.revenuecat.purchases.ui.revenuecatui.components.g_2.b("[Auth][\u8d26\u6237\u94fe\u63a5] \u68c0\u6d4b\u5230\u8d26\u6237\u51b2\u7a81\uff0c\u8fd4\u56de\u51b2\u7a81\u4fe1\u606f | existingProvider=",
                (String)this.arg, " | newProvider=", (String)this.field);
    }

    /**
     * kind is the first parameter here; arg and field must be the two view models for kind 0 and
     * Strings otherwise, or invoke throws ClassCastException.
     */
    public PaywallAnalyticsThunk(int kind, Object arg, Object field) {
        this.$kind = kind;
        this.arg = arg;
        this.field = field;
    }
}
