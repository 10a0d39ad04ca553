/*
 * Shows the free-credits dialog content centered over a full-screen black scrim at 0.32 alpha, in
 * its Ready state with fixed counts, no-op click handlers and isError set to true.
 */
package com.zaldavo.goglowai.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

object FreeCreditsDialogLambda2 {
    @Composable
    fun invoke() {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.32f)),
            contentAlignment = Alignment.Center,
        ) {
            // The remaining arguments equal those used in FreeCreditsDialogLambda1, so the two
            // renderings differ only in how FreeCreditsDialogContent handles the isError flag.
            FreeCreditsDialogContent(
                state = FreeCreditsDialogState.Ready,
                tokensAvailable = 217323L,
                multipliersLeft = 20,
                onWatchAdClick = { },
                onPurchaseClick = { },
                onCloseClick = { },
                isError = true,
            )
        }
    }
}
