/*
 * Runs one of four actions chosen by kind, fixed at construction. Kind 0 passes the animation's
 * current value, as a Float, to target's c. Kind 1 sets semantics from a string. Kind 2 hands a
 * Float to ScrollState.e. Any other kind opens the WebView route for a URL.
 */
package app.ui

import androidx.compose.foundation.ScrollState
import androidx.navigation.NavController
import com.zaldavo.goglowai.navigation.WebView

class ActionLambda2(val target: Any?, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            (target as Jc).c(((p1 as androidx.compose.animation.core.AnimationScope<*, *>).value as Number).toFloat())
            Unit
        }
        1 -> Unit.also { val semantics = p1 as androidx.compose.ui.semantics.SemanticsPropertyReceiver
            androidx.compose.ui.semantics.SemanticsPropertiesKt.f(target as String, semantics); androidx.compose.ui.semantics.SemanticsPropertiesKt.l(semantics, 5) }
        // Kind 2 returns whatever ScrollState.e returns, while every other branch returns Unit.
        2 -> ScrollState.e(target as ScrollState, p1 as Float)
        else -> {
            val url = p1 as String
            (target as NavController).navigate(WebView(url))
            Unit
        }
    }
}
