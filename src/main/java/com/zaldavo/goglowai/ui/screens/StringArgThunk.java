/*
 * Both kinds take the same captured String: kind 0 passes it to createStringState, any other kind
 * to PaywallViewModel.taskCreatedMessage.
 */
package com.zaldavo.goglowai.ui.screens;

import com.zaldavo.goglowai.ui.viewmodels.PaywallViewModel;

import kotlin.jvm.functions.Function0;

public final class StringArgThunk implements Function0 {
    public final int $kind;
    /**
     * Typed String, so no cast is needed and a wrong type is rejected at construction.
     */
    public final String arg;

    @Override
    public final Object invoke() {
        switch (this.$kind) {
            case 0: {
                return MakeupStudioScreenKt.createStringState(this.arg);
            }
        }
        return PaywallViewModel.taskCreatedMessage(this.arg);
    }

    public StringArgThunk(String arg, int kind) {
        this.$kind = kind;
        this.arg = arg;
    }
}
