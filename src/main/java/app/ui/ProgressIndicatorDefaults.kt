/*
 * Supplies default stroke caps, sizes and colors for linear and circular progress indicators, plus
 * a helper that draws an end marker. All three caps are Round. The plain and indeterminate
 * circular tracks are transparent, while the linear and determinate circular tracks share one
 * track color and both indicator colors share another.
 */
package app.ui

import D.value

object ProgressIndicatorDefaults {
    val b: androidx.compose.ui.unit.Dp = G.o_2.c
    val c: androidx.compose.ui.graphics.StrokeCap = androidx.compose.ui.graphics.StrokeCap.Round
    val d: androidx.compose.ui.graphics.StrokeCap = androidx.compose.ui.graphics.StrokeCap.Round
    val e: androidx.compose.ui.graphics.StrokeCap = androidx.compose.ui.graphics.StrokeCap.Round

    @androidx.compose.runtime.Composable fun getLinearColor(): androidx.compose.ui.graphics.Color = G.V_2.a.value
    @androidx.compose.runtime.Composable fun getLinearTrackColor(): androidx.compose.ui.graphics.Color = G.V_2.b.value
    @androidx.compose.runtime.Composable fun getCircularColor(): androidx.compose.ui.graphics.Color = G.V_2.a.value
    @androidx.compose.runtime.Composable fun getCircularTrackColor(): androidx.compose.ui.graphics.Color = androidx.compose.ui.graphics.Color.Transparent
    @androidx.compose.runtime.Composable fun getCircularDeterminateTrackColor(): androidx.compose.ui.graphics.Color = G.V_2.b.value
    @androidx.compose.runtime.Composable fun getCircularIndeterminateTrackColor(): androidx.compose.ui.graphics.Color = androidx.compose.ui.graphics.Color.Transparent

    // Draws a round or square marker of size [width] at the end of the scope, [height] away from the edge.
    fun a(scope: androidx.compose.ui.graphics.drawscope.DrawScope, x: androidx.compose.ui.graphics.StrokeCap, y: androidx.compose.ui.graphics.Color, width: Float, height: Float) {
        if (x == androidx.compose.ui.graphics.StrokeCap.Round) {
            // For a round cap the width is the diameter, so the circle's right edge sits height in
            // from the right edge; for example, width 8 and height 2 on a 100-wide scope give a
            // radius of 4 and a center at x 94.
            val r = width / 2f
            scope.drawCircle(
                color = y,
                radius = r,
                center = androidx.compose.ui.geometry.Offset(scope.size.width - r - height, scope.size.height / 2f)
            )
        } else {
            // Any other cap draws a width-by-width square, vertically centred, whose right edge is
            // also height in from the scope's right edge.
            scope.drawRect(
                color = y,
                topLeft = androidx.compose.ui.geometry.Offset(scope.size.width - width - height, (scope.size.height - width) / 2f),
                size = androidx.compose.ui.geometry.Size(width, width)
            )
        }
    }

    val f: androidx.compose.ui.unit.Dp = G.G_2.b
    val g: androidx.compose.ui.unit.Dp = G.G_2.c
    val h: androidx.compose.ui.unit.Dp = G.o_2.b
}
