/*
 * Enforces a minimum size taken from a composition local. The child is measured with the incoming
 * constraints. While the node is attached and the minimum is positive, the reported width and
 * height are raised to that minimum. The child's inset inside the larger box is published as two
 * alignment lines, held in a map that is reused across measure passes.
 */
package app.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.unit.Dp

class CachedPlacementModifier : Modifier.BaseNode(), CompositionLocalConsumerModifierNode, LayoutModifierNode {
    /**
     * Allocated on the first enforcing pass, then reused and overwritten on later passes.
     */
    @JvmField
    var alignmentLines: LinkedHashMap<Any, Int>? = null

    // Grows the measured size up to the minimum size and records how far the content is inset.
    override fun measure_3p2s80s(
        measureScope: MeasureScope,
        measurable: Measurable,
        constraints: Long
    ): MeasureResult {
        var minSize = (currentValueOf(MinimumSize.localMinSize) as Dp).value
        if (minSize < 0f) { // NaN stays NaN
            minSize = 0f
        }
        val placeable = measurable.measure(constraints)

        // Negative values were clamped to 0 above, so a minimum of 0, a NaN minimum or a detached
        // node all report the child's own size.
        val enforce = isAttached && !minSize.isNaN() && minSize > 0f
        val minPx = if (minSize.isNaN()) 0 else measureScope.roundToPx(minSize)
        val width = if (enforce) maxOf(placeable.width, minPx) else placeable.width
        val height = if (enforce) maxOf(placeable.height, minPx) else placeable.height

        if (enforce) {
            val lines: LinkedHashMap<Any, Int> =
                alignmentLines
                    ?: LinkedHashMap<Any, Int>(2).also { alignmentLines = it }
            // This is half the extra space, rounded: minPx 48 and a child width of 30 give 9. A
            // child wider than the minimum gives a negative value, which is clamped to 0.
            lines[MinimumSize.widthLine] = Math.round((minPx - placeable.width) / 2f).coerceAtLeast(0)
            lines[MinimumSize.heightLine] = Math.round((minPx - placeable.height) / 2f).coerceAtLeast(0)
        }

        return measureScope.layout(
            width,
            height,
            (if (enforce) alignmentLines else null) ?: kotlin.collections.Q_2.d(),
            PlacementBlock(width, height, placeable)
        )
    }
}
