package com.zaldavo.goglowai.ui.screens.components;

import androidx.compose.ui.graphics.GraphicsLayerScope;

import kotlin.jvm.functions.Function1;

/**
 * Holds no state. Each call casts its argument to GraphicsLayerScope and delegates to
 * applyGraphicsLayer.
 */
public final class PhotoTabGraphicsLayerLambda implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        GraphicsLayerScope graphicsLayerScope = (GraphicsLayerScope) p1;
        return PhotoSelectionComponentsKt$PhotoTabNavigation$2$1$2.applyGraphicsLayer(graphicsLayerScope);
    }
}
