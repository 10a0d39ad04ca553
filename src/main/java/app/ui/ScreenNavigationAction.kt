/*
 * Dispatches by kind. Kind 0 passes an onboarding step to
 * OnboardingNavigator.ScreenNavigationAction, and kind 1 returns LazyListState.a for a list. Kind
 * 2 returns a new ComposableFactory.BillingScreens for an animated content scope. Other kinds set
 * navigation options to pop back to the FullScreenImage destination.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.navigation.NavOptionsBuilder
import androidx.compose.animation.AnimatedContentTransitionScope
import app.navigation.ComposableFactory
import com.zaldavo.goglowai.navigation.FullScreenImage
import com.zaldavo.goglowai.ui.screens.IdDispatchFunction1
import onboarding.OnboardingNavigator
import onboarding.OnboardingStep

class ScreenNavigationAction(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                OnboardingNavigator.ScreenNavigationAction(p1 as OnboardingStep)
                Unit
            }
            1 -> LazyListState.a(p1 as List<*>)
            2 -> {
                p1 as AnimatedContentTransitionScope<*>
                ComposableFactory.BillingScreens()
            }
            else -> {
                val builder = p1 as NavOptionsBuilder
                // The IdDispatchFunction1(4) instance is passed as the popUpTo builder block.
                builder.popUpTo(
                    FullScreenImage::class,
                    IdDispatchFunction1(4)
                )
                Unit
            }
        }
    }
}
