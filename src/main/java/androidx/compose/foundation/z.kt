/*
 * Holds one captured value whose type depends on caseIndex. Index 0 treats it as a
 * BorderModifierNode, and any other index treats it as a NavController.
 */
package androidx.compose.foundation

import androidx.compose.ui.draw.CacheDrawScope
import androidx.navigation.NavController
import com.zaldavo.goglowai.navigation.Paywall

class z(@JvmField val first: Any?, @JvmField val caseIndex: Int) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            0 -> BorderModifierNode.J(first as BorderModifierNode, p1 as CacheDrawScope)
            else -> {
                val navController = first as NavController
                val sessionId = p1 as String
                // Opens Paywall with p1 as the session id and "fullscreen_image" as the second
                // argument.
                navController.navigate(Paywall(sessionId, "fullscreen_image"))
                Unit
            }
        }
    }
}
