/*
 * Runs one of three actions chosen by kind. It converts the result of a Z8_2's b callback to a
 * Float, reports padding values to an inspector through PaddingKt.e, or opens the Paywall route
 * with a session id and a fixed source tag.
 */
package app.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.PaddingKt
import androidx.navigation.NavHostController
import com.zaldavo.goglowai.navigation.Paywall

class PaddingOrNavLambda(val target: Any?, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            // Kind 0 ignores its argument.
            val holder = target as Z8_2
            (holder.b.invoke() as Number).toFloat()
        }

        1 -> {
            val paddingValues = target as PaddingValues
            PaddingKt.e(paddingValues, p1 as androidx.compose.ui.platform.InspectorInfo)
        }

        else -> {
            // Every kind above 1 takes this branch.
            val sessionId = p1 as String
            (target as NavHostController).navigate(Paywall(sessionId, "hairstyle_studio"))
            Unit
        }
    }
}
