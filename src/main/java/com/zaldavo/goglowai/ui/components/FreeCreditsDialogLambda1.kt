/*
 * Shows the free-credits dialog content centered over a full-screen black scrim, in its Ready
 * state with fixed token and multiplier counts and click handlers that ignore their events.
 */
package com.zaldavo.goglowai.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

object FreeCreditsDialogLambda1 {
    @Composable
    fun invoke() {
        // Black at 0.32 alpha darkens whatever lies behind by 32 percent while leaving it visible.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.32f)),
            contentAlignment = Alignment.Center,
        ) {
            FreeCreditsDialogContent(
                state = FreeCreditsDialogState.Ready,
                tokensAvailable = 217323L,
                multipliersLeft = 20,
                onWatchAdClick = { Unit },
                onPurchaseClick = { Unit },
                onCloseClick = { Unit },
            )
        }
    }
}
