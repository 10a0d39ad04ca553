package com.zaldavo.goglowai.ui.screens;

import androidx.compose.ui.graphics.GraphicsLayerScope;

import kotlin.jvm.functions.Function1;

/**
 * Passes the received GraphicsLayerScope to rotateHalfTurn and returns its result.
 */
public final class OrdersGraphicsLayerAction implements Function1 {
    @Override
    public final Object invoke(Object value) {
        return OrdersContent.rotateHalfTurn((GraphicsLayerScope) value);
    }
}
