/*
 * Serves two callbacks chosen by mode. Mode 0 copies a provided number into a graphics layer's
 * alpha. Any other mode works inside a draw cache: it builds a path covering the bottom strip of a
 * sheet's shape and hands that path to a PathDrawer.
 */
package app.ui

import androidx.compose.ui.graphics.AndroidPath_androidKt
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.OutlineKt
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.node.currentValueOf
import theme.tokens.ShapeKeys

class ClipOutlineAction(val source: Any, val mode: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (mode) {
            0 -> {
                val s = source as () -> Number
                (p1 as GraphicsLayerScope).alpha = s().toFloat()
                return Unit
            }
            else -> {
                val source = source as SheetContainer
                val sc = p1 as CacheDrawScope

                val brush = source.offsetState
                var d = source.shape
                // Inset in pixels: density 2.5 and a value of 8 give a strip 20 px tall.
                val inset = sc.density * brush.current().value
                val slice = AndroidPath_androidKt.Path()
                // Falls back to the themed shape when no explicit shape is set.
                if (d == null) {
                    d = ShapeLookup.resolve(
                        source.currentValueOf(ShapeLookup.localShapes) as ShapeSet,
                        ShapeKeys.primary
                    )
                }
                // The outline follows the cache's current size and layout direction.
                val space = d.createOutline(sc.params.size, sc.params.layoutDirection, sc)
                OutlineKt.addOutline(slice, space)
                val clip = AndroidPath_androidKt.Path()
                // Bottom strip of height `inset`, intersected with the outline.
                clip.addRect(
                    Rect(
                        0.0f,
                        sc.params.size.height - inset,
                        sc.params.size.width,
                        sc.params.size.height,
                    )
                )

                // The intersection keeps only the part of the strip that lies inside the shape.
                // With a 400 by 300 size and a 20 px inset, the strip spans y 280 to 300 within
                // the outline.
                val o = clip.and(slice)
                // Everything above runs in the cache phase, so the returned draw block reuses this
                // path until the cache is rebuilt.
                return sc.onDraw(
                    PathDrawer(0, o, source)
                )
            }
        }
    }
}
