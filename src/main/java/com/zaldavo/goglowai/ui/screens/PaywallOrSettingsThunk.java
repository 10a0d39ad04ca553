/*
 * Kind 0 passes arg as a String to imageUploadSuccessMessage; any other kind passes it as a
 * Function0 to invokeClickAction.
 */
package com.zaldavo.goglowai.ui.screens;

import kotlin.jvm.functions.Function0;

public final class PaywallOrSettingsThunk implements Function0 {
    public final int $kind;
    public final Object arg;

    @Override
    public final Object invoke() {
        switch (this.$kind) {
            case 0: {
                return PaywallScreenKt$PaywallScreen$12$1.imageUploadSuccessMessage((String)this.arg);
            }
        }
        return SettingsScreenKt.invokeClickAction((Function0)this.arg);
    }

    /**
     * arg comes before kind; a wrong arg type fails only when invoke casts it.
     */
    public PaywallOrSettingsThunk(Object arg, int kind) {
        this.$kind = kind;
        this.arg = arg;
    }
}
