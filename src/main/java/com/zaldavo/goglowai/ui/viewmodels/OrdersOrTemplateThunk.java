/*
 * Selects by mode between two stateless message getters on invoke. Mode 0 returns the
 * load-more-orders failure message, and any other mode returns the template cache-loaded message.
 */
package com.zaldavo.goglowai.ui.viewmodels;

import kotlin.jvm.functions.Function0;

public final class OrdersOrTemplateThunk implements Function0 {
    public final int mode;

    public OrdersOrTemplateThunk(int i) {
        this.mode = i;
    }

    @Override
    public final Object invoke() {
        // The mode field is the only state, so identical modes always call the same getter.
        switch (this.mode) {
            case 0:
                return OrdersViewModel$loadMoreOrders$2.loadMoreFailedMessage();
            default:
                return TemplateViewModel$loadInitialData$1.getCacheLoadedMessage();
        }
    }
}
