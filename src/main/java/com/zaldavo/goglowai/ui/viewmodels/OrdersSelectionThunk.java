package com.zaldavo.goglowai.ui.viewmodels;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class OrdersSelectionThunk implements Function0 {
    public final List items;
    public final int index;

    public OrdersSelectionThunk(List list, int i) {
        this.items = list;
        this.index = i;
    }

    @Override
    public final Object invoke() {
        // The target takes the index first and the list second, the reverse of the constructor's
        // argument order.
        List list = this.items;
        int i = this.index;
        return OrdersViewModel.loadInitialPageLogMessage(i, list);
    }
}
