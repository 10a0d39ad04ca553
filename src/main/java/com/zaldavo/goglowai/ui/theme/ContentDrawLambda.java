/*
 * Keeps a color and start and end coordinates so a content-draw callback can pass them, with the
 * ContentDrawScope it receives, to ModifierExtensionsKt.drawDashedBorderContent and return that
 * function's result.
 */
package com.zaldavo.goglowai.ui.theme;

import androidx.compose.ui.graphics.drawscope.ContentDrawScope;

import kotlin.jvm.functions.Function1;

public final class ContentDrawLambda implements Function1 {
    public final float startX;
    public final float startY;
    public final float endX;
    public final float endY;
    public final long color;

    /**
     * Color comes first here but is forwarded after the four coordinates and before the scope.
     */
    public ContentDrawLambda(long color, float startX, float startY,
                      float endX, float endY) {
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
        this.color = color;
    }

    @Override
    public final Object invoke(Object p1) {
        long c = this.color;
        ContentDrawScope d = (ContentDrawScope) p1;
        return ModifierExtensionsKt.drawDashedBorderContent(this.startX, this.startY,
                this.endX, this.endY, c, d);
    }
}
