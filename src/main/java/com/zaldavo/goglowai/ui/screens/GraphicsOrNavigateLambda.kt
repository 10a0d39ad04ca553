/*
 * A function object whose variant picks one of two bodies. 0 applies fullScreenImageGraphics2 to a
 * GraphicsLayerScope. Any other value pops the back stack up to and including TaskResult.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.navigation.NavOptionsBuilder
import com.zaldavo.goglowai.navigation.TaskResult

class GraphicsOrNavigateLambda(
    // Selects which of the merged lambda bodies runs.
    val variant: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? =
        when (variant) {
            0 -> fullScreenImageGraphics2(p1 as GraphicsLayerScope)
            else -> {
                // The argument must match the variant's expected type, or the cast throws
                // ClassCastException.
                val builder = p1 as NavOptionsBuilder
                builder.popUpTo(TaskResult::class) { inclusive = true }
                Unit
            }
        }
}
