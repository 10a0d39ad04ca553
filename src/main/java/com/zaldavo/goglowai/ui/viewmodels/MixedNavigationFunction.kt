/*
 * Bundles three lambdas selected by kind: 0 passes a String to
 * PhotoUploadViewModel.toOutfitVideoCoinPurchase, 1 negates an Int, and any other kind sets
 * popUpTo Main on a NavOptionsBuilder.
 */
package com.zaldavo.goglowai.ui.viewmodels

import androidx.compose.foundation.gestures.C0_2
import androidx.navigation.NavOptionsBuilder
import com.zaldavo.goglowai.navigation.Main

class MixedNavigationFunction(
    val kind: Int,
) : (Any) -> Any {
    override fun invoke(p0: Any): Any {
        when (kind) {
            0 -> return PhotoUploadViewModel.toOutfitVideoCoinPurchase(p0 as String)
            // Falls through to the negation below, so p0 = 4 returns -4.
            1 -> {}
            else -> {
                (p0 as NavOptionsBuilder).popUpTo(
                    Main::class,
                    C0_2(5),
                )
                return Unit
            }
        }
        return -(p0 as Int)
    }
}
