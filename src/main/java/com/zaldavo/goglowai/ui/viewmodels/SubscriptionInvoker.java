/*
 * On invoke, returns Unit.INSTANCE with no side effect when kind is 0, and a fixed message string
 * for every other kind.
 */
package com.zaldavo.goglowai.ui.viewmodels;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SubscriptionInvoker implements Function0 {
    public final int kind;

    public SubscriptionInvoker(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Unit.INSTANCE;
            default:
                return "addSelectedPhotoObject已废弃，请使用selectPhoto方法";
        }
    }
}
