/*
 * Draws a morphing progress shape. The progress value picks one morph from the list and a position
 * within it, and the canvas is rotated in proportion to progress. The reused arc path is then
 * rebuilt, fitted and filled with the tint.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3ExpressiveApi::class)

package app.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.material3.toPath
import androidx.graphics.shapes.Morph

class ProgressArcDrawer(
    val progressProvider: () -> Number,
    val steps: List<Morph>,
    val cArcPath: Path,
    val cStrokeWidth: Float,
    val cDashIntervals: FloatArray,
    val cTint: Long,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        val scope = p1 as ContentDrawScope
        val rot = progressProvider().toFloat()
        val stepCount = steps.size
        // Progress 0.6 over 4 steps gives index 2 at position 0.4. Progress 1.0 gives 4, which is
        // clamped to the last index, 3.
        var idx = (rot * stepCount).toInt()
        if (idx > stepCount - 1) {
            idx = stepCount - 1
        }
        // At full progress the remainder would wrap to 0, so the last morph is drawn at its end
        // point instead.
        val lastStep = (rot == 1.0f && idx == stepCount - 1)
        val sp = if (lastStep) 1.0f else (rot * stepCount) % 1.0f
        val activeShape: Morph = steps[idx]
        // A full progress is half a turn counter-clockwise; progress 0.5 rotates by -90 degrees.
        val deg = -rot * 180
        val pathLocal = cArcPath

        val ctr = scope.center

        val _cdRot = scope.drawContext
        val _cdRotSize = _cdRot.size
        _cdRot.canvas.save()
        try {
            _cdRot.transform.rotate(deg, ctr)

            // Builds the current step of the morph into the reused path.
            activeShape.toPath(sp, pathLocal)

            LoadingIndicatorKt.fitPath(pathLocal, scope.size, cStrokeWidth, cDashIntervals)
            scope.drawPath(pathLocal, Color(cTint.toULong()), style = Fill)
        } finally {
            // This runs in finally so the save above is matched even when drawing throws.
            StringBuilderHelper.CanvasRestorer.restore(_cdRot, _cdRotSize)
        }
    }
}
