/*
 * Holds a sample layout that centers one PriceCompareCard on an opaque dark background filling the
 * whole screen.
 */
package com.zaldavo.goglowai.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

object ComposableSingletonsPriceCompareRetentionOfferCardKt {

  // Sample card on a dark full-screen background.
  internal val lambda_1: @Composable () -> Unit = {
    Box(
        modifier = Modifier.fillMaxSize().background(Color(0xFF0E100D)),
        contentAlignment = Alignment.Center,
    ) {
      // These fixed literal arguments are passed by position, so their order must match
      // PriceCompareCard's parameters.
      PriceCompareCard(70, "1 YEAR", "US$12,3422225.67", "1 YEAR", "US$9,876.54")
    }
  }
}
