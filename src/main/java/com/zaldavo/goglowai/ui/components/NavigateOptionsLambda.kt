/*
 * Groups four callbacks chosen by d: keyframe setup, wrapping an Int in IntKey, and two
 * NavOptionsBuilder configurations applied during navigation calls.
 */
package com.zaldavo.goglowai.ui.components

import androidx.navigation.NavOptionsBuilder
import androidx.navigation.internal.c_2
import com.zaldavo.goglowai.navigation.TaskResult
import keys.IntKey
import androidx.compose.animation.core.KeyframesSpec

/** Shared callback; [d] selects which action runs. */
class NavigateOptionsLambda(private val d: Int) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? = when (d) {
        0 -> (p as KeyframesSpec.KeyframesSpecConfig<*>).lineStartKeyframes()
        1 -> IntKey(p as Int)
        2 -> {
            val b = p as NavOptionsBuilder
            // When the destination is already on top of the back stack, it is reused instead of
            // stacking a duplicate.
            b.launchSingleTop = true
            Unit
        }
        else -> {
            val b = p as NavOptionsBuilder
            b.popUpTo(TaskResult::class, c_2(3))
        }
    }
}
