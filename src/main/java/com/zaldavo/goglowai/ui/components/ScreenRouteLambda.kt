/*
 * Every branch only casts p by d, to Banner, String or transition scope, and returns Unit or null,
 * so these callbacks do nothing beyond the type check.
 */
package com.zaldavo.goglowai.ui.components

import androidx.compose.animation.AnimatedContentTransitionScope
import com.zaldavo.goglowai.data.Banner

/** Shared callback; [d] selects which screen action runs. */
class ScreenRouteLambda(private val d: Int) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? = when (d) {
        0 -> {
            p as Banner
            Unit
        }
        1 -> { p as String; Unit }
        2 -> { p as String; Unit }
        else -> {
            p as AnimatedContentTransitionScope<*>
            null
        }
    }
}
