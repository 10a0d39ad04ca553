package app.ui

import androidx.compose.foundation.text.ClickableTextKt
import animation.AnimatedContentScope2
import app.navigation.ComposableFactory
import onboarding.OnboardingNavigator
import onboarding.OnboardingStep
import text.LaidOutText

/**
 * Kind 0 runs the onboarding route with 1 and returns Unit. Kind 1 handles laid-out text. Other
 * kinds expect the animated scope.
 */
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
                ClickableTextKt.a(p1 as LaidOutText)
            }
            else -> {
                p1 as AnimatedContentScope2
                ComposableFactory.InlineMarker()
            }
        }
    }
}
