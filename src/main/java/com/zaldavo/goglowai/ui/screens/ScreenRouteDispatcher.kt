/*
 * Variants 0 and 1 cast the input to String and return Unit; any other variant returns null.
 */
package com.zaldavo.goglowai.ui.screens

class ScreenRouteDispatcher(val variant: Int) : (Any?) -> Any? {

    override fun invoke(input: Any?): Any? {
        return when (variant) {
            0 -> { input as String; Unit }
            1 -> { input as String; Unit }
            // No transition for this destination
            else -> null
        }
    }
}
