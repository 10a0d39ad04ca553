/*
 * One class serves two callbacks, and the constructor used decides which. The scroll form sets
 * kind 0 and drives a P0_2 from a running animation. The navigation form sets kind 1, navigates to
 * a route and may show a notification. The same fields are reused across both, so extra holds the
 * route in one form and the velocity ref in the other.
 */
package app.ui

import androidx.navigation.NavController
import app.navigation.NavigationActions
import com.zaldavo.goglowai.ui.viewmodels.TemplateViewModel
import java.io.Serializable
import kotlin.jvm.internal.Ref
import kotlin.math.abs

class ScrollOrNotifyLambda : (Any?) -> Any? {
    val kind: Int
    val target: Any?
    val extra: Serializable?
    val other: Any?

    constructor(navController: NavController?, route: String, viewModel: TemplateViewModel) {
        this.kind = 1
        this.target = navController
        this.extra = route
        this.other = viewModel
    }

    /**
     * The refs are written on every frame, so whoever holds them sees the last value and velocity
     * once the animation stops.
     */
    constructor(lastValue: Ref.FloatRef, state: P0_2, velocity: Ref.FloatRef) {
        this.kind = 0
        this.target = lastValue
        this.other = state
        this.extra = velocity
    }


    override operator fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val lastValue = target as Ref.FloatRef
            val state = other as P0_2
            val velocity = extra as Ref.FloatRef
            val animationScope = p1 as androidx.compose.animation.core.AnimationScope<*, *>
            // Example: lastValue 100 and an animation value of 130 give a delta of 30. If the
            // state only moves from 500 to 520, consumed is 20, and the gap of 10 stops the
            // animation.
            val delta = (animationScope.value as Number).toFloat() - lastValue.element
            val before = state.b()
            state.e(before + delta)
            val consumed = state.b() - before
            // lastValue follows the animation even when the state took less, so the next delta is
            // measured against the animation, not the state.
            lastValue.element = (animationScope.value as Number).toFloat()
            velocity.element = (animationScope.b() as Number).toFloat()
            // Stop the animation once the state no longer takes the whole step
            if (abs(delta - consumed) > 0.5f) animationScope.a()
            Unit
        }

        else -> {
            val navController = target as NavController
            val viewModel = other as TemplateViewModel
            // Navigation always happens; the notification is added only when the argument is true.
            val booleanValue = p1 as Boolean
            NavigationActions.navigate(navController, extra as String)
            if (booleanValue) viewModel.showAddedToWorksNotification()
            Unit
        }
    }
}
