/*
 * Bundles three one-argument callbacks in one class: d, fixed at construction, picks the branch,
 * and p is cast to that branch's type, throwing ClassCastException on a mismatch.
 */
package com.zaldavo.goglowai.ui.components

import androidx.navigation.PopUpToBuilder
import androidx.compose.animation.AnimatedContentTransitionScope
import app.navigation.ComposableFactory

/** Shared callback; [d] selects which action runs. */
class BottomSheetRouteLambda(private val d: Int) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? = when (d) {
        0 -> (p as Int).echoInt()
        1 -> {
            p as AnimatedContentTransitionScope<*>
            ComposableFactory.bottomSheetContent()
        }
        else -> {
            // Every d other than 0 and 1 lands here.
            val b = p as PopUpToBuilder
            b.inclusive = true
            Unit
        }
    }
}
