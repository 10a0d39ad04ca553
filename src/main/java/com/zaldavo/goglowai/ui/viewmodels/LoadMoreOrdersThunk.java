/*
 * Defers the call to noMoreOrdersMessage until invoke runs, then returns its result unchanged.
 */
package com.zaldavo.goglowai.ui.viewmodels;

import kotlin.jvm.functions.Function0;

public final class LoadMoreOrdersThunk implements Function0 {
    @Override
    public final Object invoke() {
        return OrdersViewModel$loadMoreOrders$2.noMoreOrdersMessage();
    }
}
