/*
 * Computes a horizontal offset for a child from a packed size, a BiasAlignment and a margin.
 * equals, hashCode and toString are built only from the alignment and the margin.
 */
package app.compose

import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import kotlin.ranges.coerceIn

/**
 * Places content horizontally with [alignment], keeping it at least [margin] pixels
 * away from both edges of the available width. Content that does not fit between
 * the margins is centred.
 */
class HorizontalAlignmentMargin(
    val alignment: BiasAlignment.Horizontal,
    val margin: Int
) : HorizontalPosition {
    override fun calculatePosition(
        density: Density,
        size: Long,
        childSize: Int,
        layoutDirection: LayoutDirection
    ): Int {
        // The width sits in the upper 32 bits of the packed size.
        val availableSize = (size shr 32).toInt()
        // For example, with width 400, margin 16 and child 380, the check 380 >= 368 holds, so the
        // child is centred at (400 - 380) / 2 = 10. Because position is 0, the layout direction
        // does not change the result.
        if (childSize >= availableSize - margin * 2) {
            val position = 0f
            val sign = if (layoutDirection == LayoutDirection.Ltr) 1 else -1
            return Math.round((1 + position * sign) * ((availableSize - childSize) / 2f))
        }
        // Reaching here means childSize < availableSize - 2 * margin, so the upper bound exceeds
        // margin and the range is valid. For example, a start-aligned 100-pixel child in LTR at
        // width 400 moves from 0 to 16.
        return alignment.align(childSize, availableSize, layoutDirection)
            .coerceIn(margin, availableSize - margin - childSize)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HorizontalAlignmentMargin) return false
        if (alignment != other.alignment) return false
        if (margin != other.margin) return false
        return true
    }

    override fun hashCode(): Int {
        var result = alignment.hashCode()
        result = 31 * result + margin.hashCode()
        return result
    }

    override fun toString(): String {
        return "Horizontal(alignment=$alignment, margin=$margin)"
    }
}
