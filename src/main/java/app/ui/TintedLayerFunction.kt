/*
 * Implements two callbacks chosen by kind. The first is a draw-cache builder that records content
 * into a new graphics layer, optionally tints it, and draws that layer. The second is a
 * flow-column overflow factory.
 */
package app.ui

import androidx.compose.foundation.layout.FlowColumnOverflow
import androidx.compose.foundation.layout.FlowLayoutOverflowState
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorProducer
import androidx.compose.ui.graphics.GraphicsContext
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.draw.CacheDrawScope
import kotlin.jvm.functions.Function3

// Several lambda bodies share this class; kind selects the one that runs.
class TintedLayerFunction(@JvmField val captured: Any?, @JvmField val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(obj: Any?): Any? {
        when (this.kind) {
            0 -> {
                val colorProducer = this.captured as ColorProducer?
                val scope = obj as CacheDrawScope
                // A new layer is created each time this cache block runs. The scope's graphics
                // context provider must be set, or !! throws.
                val layer: GraphicsLayer =
                    (scope.graphicsContextProvider!!.invoke() as GraphicsContext).createGraphicsLayer()
                CacheDrawScope.record(scope, layer, ContentDrawFunction(0))
                if (colorProducer != null) {
                    // A null colour producer leaves the layer untinted.
                    layer.colorFilter = ColorFilter.tint(colorProducer.invoke())
                }
                return scope.onDraw(LayerDrawFunction(layer, 1))
            }
            else -> {
                return FlowColumnOverflow.Companion.e(
                    this.captured as Function3,
                    obj as FlowLayoutOverflowState
                )
            }
        }
    }
}
