/*
 * Keeps two shared pieces of dialog content. One is a full-screen backdrop that receives padding
 * values and does not use them. The other is a bold row-scoped label whose sizes go through
 * scaledSp instead of plain sp.
 */
package com.zaldavo.goglowai.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import app.media.scaledSp
object ComposableSingletonsPriceCompareRetentionOfferDialogKt {

  // Translucent scrim filling the screen.
  internal val lambda_1: @Composable (PaddingValues) -> Unit = {
    Box(Modifier.fillMaxSize().background(Color(0x7A4D4D4D)))
  }

  internal val lambda_2: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(2131886762),
        fontSize = scaledSp(15),
        fontWeight = FontWeight.Bold,
        lineHeight = scaledSp(21),
    )
  }
}
