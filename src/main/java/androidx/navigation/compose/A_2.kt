/*
 * Dispatches one argument by the selector fixed at construction: 0 passes a transition scope to o,
 * and any other selector pops the back stack to TaskResult with PopUpToBlock(3).
 */
package androidx.navigation.compose

import actions.PopUpToBlock
import androidx.navigation.NavOptionsBuilder
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry
import com.zaldavo.goglowai.navigation.TaskResult

class A_2(
    val selector: Int,
) : Function1<Any, Any?> {
    override fun invoke(p1: Any): Any? = when (selector) {
        0 -> o(p1 as AnimatedContentTransitionScope<NavBackStackEntry>)
        else -> (p1 as NavOptionsBuilder).popUpTo(TaskResult::class, PopUpToBlock(3))
    }
}
