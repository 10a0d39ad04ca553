package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Matrix
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/**
 * Shape made of the union of [firstShape] and [secondShape], where [secondShape] is first
 * transformed by the matrix held in [transformProvider].
 *
 * @param firstShape The [Shape] used as is.
 * @param secondShape The [Shape] that is transformed before being joined with [firstShape].
 */
class CombinedShape(
    val transformProvider: MutableState<Matrix>,
    val firstShape: Shape,
    val secondShape: Shape,
) : Shape {

    /**
     * Paths are reused and reset on every call. The returned outline wraps combinedPath, so a
     * later call rewrites the earlier outline.
     */
    val firstPath = Path()
    val combinedPath = Path()
    val secondPath = Path()

    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        firstPath.reset()
        combinedPath.reset()
        secondPath.reset()

        val firstOutline = firstShape.createOutline(size, layoutDirection, density)
        val secondOutline = secondShape.createOutline(size, layoutDirection, density)

        addOutline(firstPath, firstOutline)
        addOutline(secondPath, secondOutline)
        // Only the second shape is transformed. The matrix is read when the outline is created, so
        // a new value takes effect only on the next outline.
        secondPath.transform(transformProvider.value)

        combinedPath.op(firstPath, secondPath, operation = PathOperation.Union)

        return Outline.Generic(combinedPath)
    }

    private fun addOutline(path: Path, outline: Outline) {
        // Covers every Outline subtype, so no outline is dropped.
        when (outline) {
            is Outline.Rectangle -> path.addRect(outline.rect)
            is Outline.Rounded -> path.addRoundRect(outline.roundRect)
            is Outline.Generic -> path.addPath(outline.path, Offset.Zero)
        }
    }
}
