/*
 * Gives four behaviors one (Any?) -> Any? shape by pairing a value captured at construction with
 * the call argument. A state and a size go to updatePreviewState, and a callback and a focus state
 * go to invokeOnFocus. A session id navigates a controller to the coin purchase or paywall route.
 * Every case casts both values, so a kind that does not match its target fails with
 * ClassCastException only when invoked.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.navigation.NavController
import androidx.navigation.NavHostController
import com.zaldavo.goglowai.data.MultiActionFunction
import com.zaldavo.goglowai.navigation.CoinPurchase
import com.zaldavo.goglowai.navigation.Paywall
import com.zaldavo.goglowai.ui.screens.components.invokeOnFocus

// Dispatches one of several callbacks selected by [kind], using [target] as the captured value.
class SessionNavigator(
    val target: Any?,
    val kind: Int,
) : (Any?) -> Any? {
    /**
     * The unchecked warning comes from casting target to () -> Unit, whose generic function type
     * cannot be verified at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? =
        when (kind) {
            0 -> updatePreviewState(target as androidx.compose.runtime.MutableState, o as androidx.compose.ui.unit.IntSize)
            1 -> invokeOnFocus(target as () -> Unit, o as androidx.compose.ui.focus.FocusState)
            2 -> {
                val navController = target as NavHostController
                val sessionId = o as String
                // The route carries the session id plus a fixed origin string, which differs from
                // the paywall branch's origin.
                navController.navigate(CoinPurchase(sessionId, "dressing_room"))
                Unit
            }
            else -> {
                val navController = target as NavController
                val sessionId = o as String
                // Unlike kind 2, this navigate call also passes MultiActionFunction(4) as a second
                // argument.
                navController.navigate(Paywall(sessionId, "generating_screen"), MultiActionFunction(4))
                Unit
            }
        }
}
