/*
 * Runs one of four single-argument actions chosen by caseIndex, casting p1 to the type each action
 * needs.
 */
package androidx.compose.foundation

import android.view.TextureView
import androidx.compose.foundation.gestures.ScrollableKt
import androidx.navigation.PopUpToBuilder
import h0.P_2
import androidx.compose.animation.AnimatedContentTransitionScope

class g_2(@JvmField val caseIndex: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            0 -> AndroidExternalSurface_androidKt.a(p1 as TextureView)
            1 -> ScrollableKt.a(p1 as P_2)
            // Only checks the argument's type and always returns null.
            2 -> null.also { (p1 as AnimatedContentTransitionScope<*>) }
            else -> {
                val builder = p1 as PopUpToBuilder
                // Every index of 3 or more sets inclusive; h0_2 builds g_2(3) to get exactly this
                // popUpTo option.
                builder.inclusive = true
                Unit
            }
        }
    }
}
