package app.compose

import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.unit.Density
import kotlin.ranges.coerceIn

/**
 * Places content vertically with [alignment], keeping it at least [margin] pixels
 * away from both edges of the available height. Content that does not fit between
 * the margins is centred.
 */
class VerticalAlignmentMargin(
    val alignment: BiasAlignment.Vertical,
    val margin: Int
) : VerticalPosition {
    override fun calculatePosition(
        density: Density,
        size: Long,
        childSize: Int
    ): Int {
        // Height is in the low 32 bits of the packed size.
        val availableSize = (size and 0xffffffffL).toInt()
        // Content taller than the space inside the margins is centred. For example, a height of
        // 50, margin 5 and child 45 gives round(5 / 2f) = 3.
        if (childSize >= availableSize - margin * 2) {
            val position = 0f
            val sign = 1
            return Math.round((1 + position * sign) * ((availableSize - childSize) / 2f))
        }
        // Always a valid range here, because childSize < availableSize - 2 * margin.
        return alignment.align(childSize, availableSize).coerceIn(margin, availableSize - margin - childSize)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VerticalAlignmentMargin) return false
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
        return "Vertical(alignment=$alignment, margin=$margin)"
    }
}
