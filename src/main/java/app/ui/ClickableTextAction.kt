/*
 * Dispatches one callback by kind. Kind 0 hands the onboarding step, with 1, to
 * OnboardingNavigator.ScreenRouteAction and returns Unit. Kind 1 returns ClickableTextKt.a for a
 * text layout, and any other kind returns a new ComposableFactory.InlineMarker.
 */
package app.ui

import androidx.compose.foundation.text.ClickableTextKt
import androidx.compose.animation.AnimatedContentTransitionScope
import app.navigation.ComposableFactory
import onboarding.OnboardingNavigator
import onboarding.OnboardingStep
import androidx.compose.ui.text.TextLayoutResult

class ClickableTextAction(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                OnboardingNavigator.ScreenRouteAction(
                    p1 as OnboardingStep,
                    1
                )
                Unit
            }
            1 -> {
                ClickableTextKt.a(p1 as TextLayoutResult)
            }
            else -> {
                // The cast only checks the argument's type, and fails on null or any other type;
                // the value itself is not used.
                p1 as AnimatedContentTransitionScope<*>
                ComposableFactory.InlineMarker()
            }
        }
    }
}
