/*
 * Holds one shared, stateless composable that lays out a title above a message in a column, for
 * use as column-scoped content. Because the lambda is a val on an object, it is built once and
 * every caller reuses the same instance. Its text comes from string resources, so it follows the
 * device locale.
 */
package com.zaldavo.goglowai.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object ComposableSingletonsLoginCelebrationOverlayKt {

  // Card content: centered title and message.
  internal val lambda_1: @Composable ColumnScope.() -> Unit = {
    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
      // The centering comes from fillMaxWidth plus TextAlign.Center, not from the column, whose
      // alignment is Start. With the outer 16dp padding added, each line sits 32dp in from the
      // card's edges.
      Text(
          text = stringResource(2131886538),
          modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
          color = MaterialTheme.colorScheme.onSurface,
          fontSize = 18.sp,
          fontWeight = FontWeight.Bold,
          textAlign = TextAlign.Center,
          lineHeight = 28.sp,
      )
      Text(
          text = stringResource(2131886541),
          modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
          color = MaterialTheme.colorScheme.onSurface,
          fontSize = 13.sp,
          textAlign = TextAlign.Center,
          lineHeight = 18.sp,
      )
    }
  }
}
