/*
 * Adapts a draw block: invoke casts its argument to DrawScope and returns
 * drawStudioHairColorCircle's result for it.
 */
package com.zaldavo.goglowai.ui.screens.components;

import androidx.compose.ui.graphics.drawscope.DrawScope;

import kotlin.jvm.functions.Function1;

public final class StudioDrawScopeLambda implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        DrawScope drawScope = (DrawScope) p1;
        return StudioScreenCommonComponentsKt.drawStudioHairColorCircle(drawScope);
    }
}
