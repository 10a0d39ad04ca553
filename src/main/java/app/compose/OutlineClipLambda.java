/*
 * Draw-cache block that builds the shape's outline for the current size and layout direction. It
 * returns a draw result that draws with a variant-0 OutlineDrawLambda, using that outline and the
 * outline style.
 */
package app.compose;

import androidx.compose.ui.draw.CacheDrawScope;
import androidx.compose.ui.draw.DrawResult;
import app.ui.SurfaceStyles;

import androidx.compose.ui.graphics.Outline;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function1;

public final class OutlineClipLambda implements Function1 {
    public final Shape shape;
    public final SurfaceStyles.OutlineStyle outlineStyle;

    public OutlineClipLambda(Shape shape, SurfaceStyles.OutlineStyle outlineStyle) {
        this.shape = shape;
        this.outlineStyle = outlineStyle;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object scopeObject) {
        CacheDrawScope cacheScope = (CacheDrawScope) scopeObject;
        // The outline is built in the cached draw scope, so it is rebuilt only when the cache is
        // invalidated, for example on a size change, and not on every draw.
        Outline outline = this.shape.createOutline_Pq9zytI(cacheScope.context.getSize_NH_jbRc(), cacheScope.context.getLayoutDirection(), cacheScope);
        OutlineDrawLambda drawLambda = new OutlineDrawLambda(0, outline, this.outlineStyle);
        return cacheScope.withResult(new DrawResult(drawLambda));
    }
}
