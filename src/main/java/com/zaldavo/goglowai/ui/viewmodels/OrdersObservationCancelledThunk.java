/*
 * Wraps observationCancelledMessage in a Function0, so the call happens only when invoke runs and
 * its value is returned as is.
 */
package com.zaldavo.goglowai.ui.viewmodels;

import kotlin.jvm.functions.Function0;

public final class OrdersObservationCancelledThunk implements Function0 {
    @Override
    public final Object invoke() {
        return OrdersViewModel$startOrdersObservation$2.observationCancelledMessage();
    }
}
