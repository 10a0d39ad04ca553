/*
 * Wraps listenFailedMessage in a Function0, calling it only when invoke runs and returning its
 * result unchanged.
 */
package com.zaldavo.goglowai.ui.viewmodels;

import kotlin.jvm.functions.Function0;

public final class OrdersObservationStartThunk implements Function0 {
    @Override
    public final Object invoke() {
        return OrdersViewModel$startOrdersObservation$2.listenFailedMessage();
    }
}
