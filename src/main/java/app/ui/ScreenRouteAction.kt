/*
 * Dispatches by kind. Kind 0 hands the onboarding step, with 1, to
 * OnboardingNavigator.ScreenRouteAction and returns Unit. Kind 1 returns
 * HairstyleStudioScreenKt.parseArgs for a string, and other kinds return a new
 * ComposableFactory.InlineMarker, matching ClickableTextAction except for kind 1.
 */
package app.ui

import androidx.compose.animation.AnimatedContentTransitionScope
import app.navigation.ComposableFactory
import com.zaldavo.goglowai.ui.screens.HairstyleStudioScreenKt
import onboarding.OnboardingNavigator
import onboarding.OnboardingStep

class ScreenRouteAction(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                OnboardingNavigator.ScreenRouteAction(
                    p1 as OnboardingStep,
                    1,
                )
                Unit
            }
            1 -> {
                HairstyleStudioScreenKt.parseArgs(p1 as String)
            }
            else -> {
                p1 as AnimatedContentTransitionScope<*>
                ComposableFactory.InlineMarker()
            }
        }
    }
}
