/*
 * Supplies one row-scoped text label in white at medium weight as reusable slot content. The
 * RowScope receiver means it can only run inside a Row-based slot.
 */
package com.zaldavo.goglowai.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight

object ComposableSingletonsPermissionHandlerKt {

  internal val lambda_1: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(2131886706),
        color = Color.White,
        fontWeight = FontWeight.Medium,
    )
  }
}
