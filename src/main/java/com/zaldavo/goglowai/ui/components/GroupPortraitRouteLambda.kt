/*
 * With d 0, a Template's itemKeyText result is returned; any other d only type-checks the
 * transition scope and returns null.
 */
package com.zaldavo.goglowai.ui.components

import androidx.compose.animation.AnimatedContentTransitionScope
import com.zaldavo.goglowai.data.Template

/** Shared callback; [d] selects which action runs. */
class GroupPortraitRouteLambda(private val d: Int) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? = when (d) {
        0 -> (p as Template).itemKeyText()
        else -> {
            p as AnimatedContentTransitionScope<*>
            null
        }
    }
}
