/*
 * One-argument function object whose kind picks the behaviour. Kind 0 passes the argument to
 * ignoreScreenString. Any other kind returns screenTransition().
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.animation.AnimatedContentTransitionScope
import navigation.screenTransition

class RouteLambda(
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // The cast throws if the argument is null or not a String.
            0 -> ignoreScreenString(p1 as String)
            else -> {
                // Receiver of a composable destination's transition lambda
                p1 as AnimatedContentTransitionScope<*>
                screenTransition()
            }
        }
    }
}
