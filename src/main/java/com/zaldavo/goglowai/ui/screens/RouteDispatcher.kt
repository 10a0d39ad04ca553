/*
 * Variants 0 and 1 only cast the input to String and return Unit. Any other variant returns an
 * enter transition that slides in from a full width to the right.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally

class RouteDispatcher(val variant: Int) : (Any?) -> Any? {

    override fun invoke(input: Any?): Any? {
        return when (variant) {
            0 -> { input as String; Unit }
            1 -> { input as String; Unit }
            // Enter transition: horizontal slide over 300 ms
            else -> slideInHorizontally(animationSpec = tween(300), initialOffsetX = { it })
        }
    }
}
