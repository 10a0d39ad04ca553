/*
 * Chooses its behaviour by kind. Kind 0 applies SemanticsPropertiesKt.l with 0 to a semantics
 * receiver and returns Unit. Kind 1 returns a transition built from c1_2(2) and the shared
 * NavTransitions.offsetSpec. Any other value configures navigation options.
 */
package app.ui

import androidx.compose.foundation.layout.c1_2
import androidx.navigation.NavOptionsBuilder
import com.zaldavo.goglowai.navigation.Onboarding
import androidx.compose.ui.unit.IntOffset
import transitions.NavTransitions
import androidx.compose.ui.semantics.SemanticsPropertiesKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.animation.EnterExitTransitionKt
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.TweenSpec

class NavGraphLambda2(
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(scope: Any?): Any? {
        return when (kind) {
            0 -> {
                SemanticsPropertiesKt.l(scope as SemanticsPropertyReceiver, 0)
                Unit
            }
            1 -> {
                // The cast only checks scope's type, throwing ClassCastException on a mismatch;
                // the scope itself is not passed on.
                scope as AnimatedContentTransitionScope<*>
                val spec: TweenSpec<IntOffset> = NavTransitions.offsetSpec
                EnterExitTransitionKt.q(c1_2(2), spec)
            }
            else -> {
                val builder = scope as NavOptionsBuilder
                // With inclusive = true, the Onboarding destination itself is popped along with
                // everything above it on the back stack.
                builder.popUpTo(Onboarding::class) { inclusive = true }
                Unit
            }
        }
    }
}
