/*
 * Provides one reusable row-scoped button label: bold text from a string resource, sized with
 * scaledSp at 15 with a line height of 21. This matches the styling of the other retention dialog
 * label.
 */
package com.zaldavo.goglowai.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import app.media.scaledSp
object ComposableSingletonsRetentionOfferDialogKt1 {

  internal val lambda: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(2131886782),
        fontSize = scaledSp(15),
        fontWeight = FontWeight.Bold,
        lineHeight = scaledSp(21),
    )
  }
}
