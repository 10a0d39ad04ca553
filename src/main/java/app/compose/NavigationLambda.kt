package app.compose

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.ui.unit.TextUnitType
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import com.zaldavo.goglowai.navigation.FullScreenImage
import com.zaldavo.goglowai.ui.screens.PopUpScreenMapper
import app.navigation.ComposableFactory

class NavigationLambda(
    val kind: Int
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                // A no-op observer for this event type.
                val event = p1 as androidx.lifecycle.k_2.a_2
                Unit
            }
            1 -> {
                // Restores a saved unit type index.
                val unitType = if (p1 == 0) {
                    TextUnitType(8589934592L)
                } else if (p1 == 1) {
                    TextUnitType(4294967296L)
                } else {
                    TextUnitType(0L)
                }
                unitType
            }
            2 -> {
                val scope = p1 as AnimatedContentTransitionScope<*>
                ComposableFactory.sharedRouteTransition()
            }
            3 -> {
                val builder = p1 as NavOptionsBuilder
                // Pops back to the FullScreenImage destination, with PopUpScreenMapper(3)
                // configuring the pop.
                builder.popUpTo(FullScreenImage::class, PopUpScreenMapper(3))
                Unit
            }
            else -> {
                val builder = p1 as PopUpToBuilder
                // The popUpTo target itself is also removed.
                builder.inclusive = true
                Unit
            }
        }
    }
}
