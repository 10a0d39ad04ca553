/*
 * Function object chosen by kind. Kind 0 draws the layout content, then fills the captured Path
 * with the current color of the captured ColorState. Any other kind forwards the captured
 * HandlerContext, the runnable and the Throwable argument to HandlerContext.y.
 */
package app.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import kotlinx.coroutines.android.HandlerContext
import kotlinx.coroutines.android.`HandlerContext$scheduleResumeAfterDelay$$inlined$Runnable$1`

class PathDrawer(val kind: Int, val path: Any?, val state: Any?) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> {
            val drawnPath = path as Path
            val colorState = state as ColorState
            val scope = arg as ContentDrawScope
            // The content is drawn first so the path is painted on top of it.
            scope.drawContent()
            // animatedColor must be set by now, or the !! operator throws a NullPointerException.
            val colorT: Color = colorState.animatedColor!!.d()
            scope.drawPath(drawnPath, SolidColor(colorT))
            Unit
        }
        else -> HandlerContext.y(
            path as HandlerContext,
            state as `HandlerContext$scheduleResumeAfterDelay$$inlined$Runnable$1`,
            arg as Throwable?
        )
    }
}
