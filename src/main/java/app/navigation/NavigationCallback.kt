/*
 * One callable type serves three unrelated callbacks, and the fixed kind chooses which. Kind 0
 * navigates to the movie maker with the given query. Kind 1 navigates to coin purchase with the
 * session id. Any other kind hands a toolbar provider and an effect scope to a library function
 * and returns its result.
 */
package app.navigation

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.foundation.gestures.f0_2
import androidx.compose.foundation.text.contextmenu.internal.AndroidTextContextMenuToolbarProvider
import androidx.compose.foundation.text.contextmenu.internal.AndroidTextContextMenuToolbarProvider_androidKt
import androidx.navigation.NavController
import com.zaldavo.goglowai.navigation.CoinPurchase
import com.zaldavo.goglowai.navigation.MovieMaker

/**
 * kind picks the branch: 0 and 1 need a NavController target and a String p1, others a toolbar
 * provider and DisposableEffectScope; mismatches throw ClassCastException.
 */
class NavigationCallback(
    private val target: Any,
    private val kind: Int
) : (Any?) -> Any {
    /**
     * The type p1 must have depends on kind and is checked only by the casts inside each branch.
     */
    override fun invoke(p1: Any?): Any {
        return when (kind) {
            0 -> {
                val navController = target as NavController
                val query = p1 as String
                navController.navigate(MovieMaker(query))
                // The navigation branches return Unit explicitly to satisfy the Any return type.
                Unit
            }

            1 -> {
                val navController = target as NavController
                val sessionId = p1 as String
                navController.navigate(
                    route = CoinPurchase(
                        sessionId = sessionId,
                        source = "task_failure"
                    ),
                    builder = f0_2(3)
                )
                Unit
            }

            else -> {
                val provider = target as AndroidTextContextMenuToolbarProvider
                val layout = p1 as DisposableEffectScope
                // Only this branch returns something other than Unit: whatever c yields goes back
                // to the caller.
                AndroidTextContextMenuToolbarProvider_androidKt.c(provider, layout)
            }
        }
    }
}
