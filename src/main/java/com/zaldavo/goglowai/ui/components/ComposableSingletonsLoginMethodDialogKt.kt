/*
 * Provides one shared row of content for a sign-in button: a fixed-size logo and a bold label,
 * centered together. The lambda is a val on an object, so it is created once and callers pass the
 * same instance on every recomposition.
 */
package com.zaldavo.goglowai.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldavo.goglowai.R

object ComposableSingletonsLoginMethodDialogKt {

  // Google sign-in button content: logo followed by the label.
  internal val lambda_1: @Composable RowScope.() -> Unit = {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
      // Color.Unspecified turns off tinting, so the drawable keeps its own colors. The
      // contentDescription gives screen readers a name for the logo.
      Icon(
          painter = painterResource(R.drawable.google_light),
          contentDescription = "Google",
          modifier = Modifier.size(24.dp),
          tint = Color.Unspecified,
      )
      // The Row centers the logo, this 12dp gap and the label as one group, because
      // Arrangement.Center packs all of its children in the middle.
      Spacer(Modifier.width(12.dp))
      Text(
          text = stringResource(2131886543),
          fontSize = 15.sp,
          fontWeight = FontWeight.Bold,
          lineHeight = 21.sp,
      )
    }
  }
}
