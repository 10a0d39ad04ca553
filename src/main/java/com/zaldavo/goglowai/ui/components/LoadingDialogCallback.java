/*
 * Both kinds do nothing and return Unit. Whatever callbackKind is, the instance works as a no-op
 * action wherever the loading dialog expects a callback.
 */
package com.zaldavo.goglowai.ui.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LoadingDialogCallback implements Function0 {
    public final int callbackKind;

    public LoadingDialogCallback(int callbackKind) {
        this.callbackKind = callbackKind;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.callbackKind) {
            case 0:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
