/*
 * Picks one of three calls by kind and returns its result, casting the single captured arg to the
 * type the chosen call takes.
 */
package com.zaldavo.goglowai.ui.screens;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FullScreenOrSubscriptionOrReserveThunk implements Function0 {
    public final int $kind;
    public final Object arg;

    @Override
    public final Object invoke() {
        // Kind 0 expects a String, kind 1 a Function0, any other kind a Function1; the cast
        // happens only at invoke, so a wrong type fails then.
        switch (this.$kind) {
            case 0: {
                return FullScreenImageScreenKt$FullScreenImageScreen$15$1.productCreatedMessage((String)this.arg);
            }
            case 1: {
                return SubscriptionManagementScreenKt$SubscriptionManagementScreen$4$1.invokeBackClick((Function0)this.arg);
            }
        }
        return UserContent$ReserveCreditsCard$2.onAccountPageCreditsClick((Function1)this.arg);
    }

    public FullScreenOrSubscriptionOrReserveThunk(Object arg, int kind) {
        this.$kind = kind;
        this.arg = arg;
    }
}
