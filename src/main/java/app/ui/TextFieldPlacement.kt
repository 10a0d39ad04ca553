/*
 * Places three placeables in one layout pass. The leading one sits at startOffset, centred
 * vertically. The middle one is positioned by config's horizontal alignment and vertical
 * arrangement, then clamped clear of the other two. The trailing one sits against the right edge
 * less endPadding, also centred. Every horizontal limit comes from the maxWidth packed in
 * constraints, and the a_5 and b values of each placeable feed every offset.
 */
package app.ui

import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Arrangement
import kotlin.math.max
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.LayoutDirection

class TextFieldPlacement(
    val leadingPlaceable: Placeable,
    val startOffset: Int,
    val layoutHeight: Int,
    val middlePlaceable: Placeable,
    val trailingPlaceable: Placeable,
    val constraints: Long,
    val endPadding: Int,
    val measureScope: MeasureScope,
    val config: PlacementConfig,
    val baseline: Int,
    val maxHeight: Int,
) : (Placeable.a_2) -> Unit {
    override fun invoke(scope: Placeable.a_2) {
        val xPos: Int = startOffset
        // With layoutHeight 56 and leading b 24 this is (56 - 24) / 2 = 16; integer division drops
        // an odd pixel.
        val yPos: Int = (layoutHeight - leadingPlaceable.b) / 2
        Placeable.a_2.j(leadingPlaceable, xPos, yPos, scope)
        val yPos2: Int = layoutHeight
        val density: Int = measureScope.roundToPx(ComponentDefaults.horizontalPadding)
        val textFieldPad: Int = max(density, leadingPlaceable.a_5)
        val trailingWidth: Int = trailingPlaceable.a_5
        val alignment: Alignment.b_2 = config.horizontalAlignment
        var xpos3: Int = alignment.a(
            middlePlaceable.a_5,
            Constraints(constraints).maxWidth,
            LayoutDirection.Ltr,
        )
        // Keep the middle placeable clear of the leading and trailing ones.
        if (xpos3 < textFieldPad) {
            // With xpos3 4, textFieldPad 16 and startOffset 8, xpos3 becomes 16 + 8 = 24.
            // startOffset is added only when a clamp happens.
            val fieldOffset: Int = textFieldPad - xpos3
            xpos3 += fieldOffset + xPos
        } else if (middlePlaceable.a_5 + xpos3 > Constraints(constraints).maxWidth - trailingWidth) {
            // The offset is negative here. With maxWidth 300, trailing a_5 40, middle a_5 250 and
            // xpos3 25, the offset is -15 and xpos3 becomes 10 + 8 = 18.
            val fieldOffset: Int = Constraints(constraints).maxWidth - trailingWidth - (middlePlaceable.a_5 + xpos3)
            xpos3 += fieldOffset + xPos
        }
        // Arrangements other than Center and Bottom put the middle placeable at y 0.
        val fieldOffset2: Int = when (config.verticalArrangement) {
            Arrangement.Center -> (yPos2 - middlePlaceable.b) / 2
            Arrangement.Bottom -> {
                val heightFieldOffset: Int = config.bottomPadding
                if (heightFieldOffset == 0) {
                    yPos2 - middlePlaceable.b
                } else {
                    val middleHeight: Int = middlePlaceable.b
                    // Example: bottomPadding 12, middle b 20, baseline 15 and maxHeight 24 give
                    // contentHeight 7 and height2 27. The excess of 3 reduces contentHeight to 4,
                    // so y = 56 - 20 - 4 = 32. max clamps a negative result to 0.
                    val contentHeight: Int = heightFieldOffset - (middleHeight - baseline)
                    val height2: Int = contentHeight + middleHeight
                    yPos2 - middleHeight - max(
                        0,
                        if (height2 > maxHeight) contentHeight - (height2 - maxHeight) else contentHeight,
                    )
                }
            }

            else -> 0
        }
        Placeable.a_2.j(middlePlaceable, xpos3, fieldOffset2, scope)
        // With maxWidth 300, trailing a_5 40 and endPadding 4, the trailing x is 256.
        Placeable.a_2.j(trailingPlaceable, Constraints(constraints).maxWidth - trailingPlaceable.a_5 - endPadding, (yPos2 - trailingPlaceable.b) / 2, scope)
    }
}
