/*
 * Draws a centered call-to-action button: a fixed 300dp by 52dp pill filled with the Brand color,
 * holding a brush icon and a bold label. The caller's modifier goes on the outer full-width Box,
 * while only the inner pill row takes clicks, which pass through debounceClickable to onClick.
 */
package com.zaldavo.goglowai.ui.components

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.Composable
import app.media.debounceClickable
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.ui.unit.dp
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.ui.theme.AppShapes
import com.zaldavo.goglowai.ui.theme.Brand
import com.zaldavo.goglowai.ui.theme.MainBodyDark
import com.zaldavo.goglowai.ui.theme.PureBlack
import androidx.compose.ui.res.painterResource

// Shared CTA row.
@Composable
fun BrandGenerateActionRow(
  label: String,
  contentDescription: String,
  onClick: () -> Unit,
  modifier: Modifier = Modifier
) {
  // The caller's modifier is applied to this full-width box, not the pill, so the caller's size or
  // padding moves the pill without resizing it.
  Box(modifier = modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
    // clip comes before background, so the Brand fill is drawn only inside the pill shape.
    Row(
      modifier = Modifier.width(300.dp)
        .height(52.dp)
        .clip(AppShapes.extended.pill)
        .background(Brand)
        .debounceClickable(
          onClick = onClick,
        ),
      horizontalArrangement = Arrangement.Center,
      verticalAlignment = Alignment.CenterVertically
    ) {
      // The icon carries the caller's contentDescription.
      Icon(
       painterResource(R.drawable.ic_brush),
        modifier = Modifier.width(24.dp).height(24.dp),
        contentDescription = contentDescription,
        tint = MainBodyDark,
      )

      // Leaves a 4dp gap between the 24dp icon and the label, which stay centered as one group.
      Spacer(modifier = Modifier.width(4.dp))

      // The label is not limited to one line or width.
      Text(
        text = label,
        color = PureBlack,
        fontSize = 15.sp,
        fontWeight = FontWeight.Bold,
        lineHeight = 21.sp,
      )
    }
  }
}
