package app.ui

import V.e_2
import androidx.compose.foundation.layout.Arrangement
import kotlin.math.max
import l0.H0_2
import l0.g0_2
import M0.b_2
import M0.u_2

class TextFieldPlacement(
    val leadingPlaceable: H0_2,
    val startOffset: Int,
    val layoutHeight: Int,
    val middlePlaceable: H0_2,
    val trailingPlaceable: H0_2,
    val constraints: Long,
    val endPadding: Int,
    val measureScope: g0_2,
    val config: PlacementConfig,
    val baseline: Int,
    val maxHeight: Int,
) : (H0_2.a_2) -> Unit {
    override fun invoke(scope: H0_2.a_2) {
        val xPos: Int = startOffset
        // With layoutHeight 56 and leadingPlaceable.b 24, y is 16. An odd difference rounds down,
        // so 57 - 24 also gives 16.
        val yPos: Int = (layoutHeight - leadingPlaceable.b) / 2
        H0_2.a_2.j(leadingPlaceable, xPos, yPos, scope)
        val yPos2: Int = layoutHeight
        val density: Int = measureScope.roundToPx(ComponentDefaults.horizontalPadding)
        // Padding of 16 px against leadingPlaceable.a_5 of 40 gives 40. The larger value always
        // wins.
        val textFieldPad: Int = max(density, leadingPlaceable.a_5)
        val trailingWidth: Int = trailingPlaceable.a_5
        val alignment: e_2.b_2 = config.horizontalAlignment
        var xpos3: Int = alignment.a(
            middlePlaceable.a_5,
            b_2.i(constraints),
            u_2.Ltr,
        )
        // Keep the middle placeable clear of the leading and trailing ones.
        if (xpos3 < textFieldPad) {
            // With xpos3 10, textFieldPad 40 and startOffset 8, the result is 10 + 30 + 8 = 48.
            val fieldOffset: Int = textFieldPad - xpos3
            xpos3 += fieldOffset + xPos
        } else if (middlePlaceable.a_5 + xpos3 > b_2.i(constraints) - trailingWidth) {
            // This offset is negative. With limit 300, trailing 48, a_5 200, xpos3 80 and xPos 8:
            // offset -28, result 60.
            val fieldOffset: Int = b_2.i(constraints) - trailingWidth - (middlePlaceable.a_5 + xpos3)
            xpos3 += fieldOffset + xPos
        }
        // Any arrangement other than Center or Bottom places it at y = 0.
        val fieldOffset2: Int = when (config.verticalArrangement) {
            Arrangement.Center -> (yPos2 - middlePlaceable.b) / 2
            Arrangement.Bottom -> {
                val heightFieldOffset: Int = config.bottomPadding
                if (heightFieldOffset == 0) {
                    yPos2 - middlePlaceable.b
                } else {
                    val middleHeight: Int = middlePlaceable.b
                    // With bottomPadding 20, b 30, baseline 24 and maxHeight 40: content 14,
                    // height2 44, shift 10. max(0, …) never lets the shift go negative.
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
        H0_2.a_2.j(middlePlaceable, xpos3, fieldOffset2, scope)
        // The trailing x is the constraints value minus its own a_5 and endPadding. Its y is
        // centred like the leading one.
        H0_2.a_2.j(trailingPlaceable, b_2.i(constraints) - trailingPlaceable.a_5 - endPadding, (yPos2 - trailingPlaceable.b) / 2, scope)
    }
}
