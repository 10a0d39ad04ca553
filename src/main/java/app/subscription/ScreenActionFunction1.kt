/*
 * Implements a one-argument function whose body is chosen by kind. Kind 0 passes a Firebase app
 * instance id to the shared Purchases instance and logs it. Kinds 1 to 3 forward to UI helpers or
 * build a transition, and any other kind sets navigation options. The argument's expected type
 * depends on kind and is cast without a check.
 */
package app.subscription

import android.content.pm.ApplicationInfo
import android.util.Log
import androidx.navigation.NavOptionsBuilder
import app.animation.navSlideSpec
import logging.DebugFlags
import com.zaldavo.goglowai.data.Album
import com.zaldavo.goglowai.data.DispatchingFunction
import com.zaldavo.goglowai.navigation.Onboarding
import com.zaldavo.goglowai.ui.components.onFeedbackTextChanged
import com.zaldavo.goglowai.ui.screens.components.albumGridKey
import com.revenuecat.purchases.Purchases

// kind selects which action body runs
class ScreenActionFunction1(private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            // A null instance id skips both the Purchases call and the log, but the branch still
            // returns Unit.
            val instanceId = p1 as String?
            if (instanceId != null) {
                Purchases.sharedInstance.setFirebaseAppInstanceID(instanceId)
                val message = LogMessageDispatch0(instanceId, 0)
                // The debuggable flag is resolved once from the application info and cached
                val debuggable = DebugFlags.isDebuggable ?: run {
                    val context = DebugFlags.context
                    // A missing context caches false, so later calls reuse it without checking
                    // again.
                    val value = context != null &&
                        (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
                    DebugFlags.isDebuggable = value
                    value
                }
                if (debuggable) {
                    Log.d("UserLog", message.invoke() as String)
                }
            }
            Unit
        }
        1 -> onFeedbackTextChanged(p1 as String)
        2 -> albumGridKey(p1 as Album)
        // This branch ignores the argument.
        3 -> androidx.compose.animation.EnterExitTransitionKt.n(w.Y_2(androidx.compose.foundation.layout.e1_2(2)), navSlideSpec)
        else -> {
            val builder = p1 as NavOptionsBuilder
            // Pops the back stack up to the Onboarding destination, and DispatchingFunction(3)
            // configures the pop.
            builder.popUpTo(Onboarding::class, DispatchingFunction(3))
            Unit
        }
    }
}
