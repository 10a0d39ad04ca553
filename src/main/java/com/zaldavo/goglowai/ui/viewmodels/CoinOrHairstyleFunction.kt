/*
 * Wraps two callbacks in one (Any) -> Any function chosen by kind: kind 0 reports a restore error
 * on a CoinPurchaseViewModel, and every other kind navigates a NavController to HairstyleStudio.
 */
package com.zaldavo.goglowai.ui.viewmodels

import app.ui.ScreenNavigationAction
import androidx.navigation.NavController
import com.zaldavo.goglowai.navigation.HairstyleStudio

class CoinOrHairstyleFunction(
    private val receiver: Any,
    private val kind: Int,
) : (Any) -> Any {
    override fun invoke(p0: Any): Any {
        // The receiver and the argument are cast without checks, so pairing them with the wrong
        // kind throws ClassCastException when invoked.
        return when (kind) {
            0 -> CoinPurchaseViewModel.onRestoreError(receiver as CoinPurchaseViewModel, p0 as String)
            else -> {
                val navController = receiver as NavController
                val args = p0 as TaskResultViewModel.HairstyleStudioRemakePayload
                navController.navigate(
                    HairstyleStudio(
                        referenceImageUrl = args.referenceImageUrl,
                        hairstyleImageUrl = args.hairstyleImageUrl,
                        hairColorImageUrl = args.hairColorImageUrl,
                    ),
                    ScreenNavigationAction(3),
                )
                Unit
            }
        }
    }
}
