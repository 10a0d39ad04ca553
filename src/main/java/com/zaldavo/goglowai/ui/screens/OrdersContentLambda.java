/*
 * Zero-argument callback that does nothing and always returns Unit.
 */
package com.zaldavo.goglowai.ui.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OrdersContentLambda implements Function0 {
    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
