package com.zaldavo.goglowai.ui.screens;

import kotlin.Unit;
import androidx.compose.ui.graphics.GraphicsLayerScope;

import kotlin.jvm.functions.Function1;

/**
 * Turns the received GraphicsLayerScope by 180 degrees (rotationZ), so the back icon points forward.
 */
public final class OrdersGraphicsLayerAction implements Function1 {
    @Override
    public final Object invoke(Object value) {
        ((GraphicsLayerScope) value).setRotationZ(180f);
        return Unit.INSTANCE;
    }
}
