/*
 * Draws a floating 88 by 96 dp entry: a tappable image with a small round close button over its
 * top-right corner. Taps on the image and taps on the close area go to separate callbacks through
 * debounceClickable. The entry holds no state and does not hide itself, so the caller must remove
 * it in onClose.
 */
package com.zaldavo.goglowai.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.media.debounceClickable
import com.zaldavo.goglowai.R

@Composable
fun FreeCreditsFloatingEntry(
    onClick: () -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier.size(88.dp, 96.dp)
    ) {
        // Top-aligned and 78 dp tall inside the 96 dp box, which leaves 18 dp of empty,
        // non-clickable space below it.
        Image(
            painter = painterResource(id = R.drawable.billion),
            contentDescription = stringResource(id = R.string.fcpg_fc_float_cd),
            modifier = Modifier
                .align(Alignment.TopCenter)
                .size(88.dp, 78.dp)
                .debounceClickable(onClick = onClick)
        )
        // Declared after the image, so it is drawn on top and gets taps first where the two
        // overlap. Its 28 dp touch area is larger than the 18 dp visible circle.
        Box(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .size(28.dp)
                .debounceClickable(onClick = onClose),
            contentAlignment = Alignment.TopEnd
        ) {
            // The visible circle is pinned to the top-right corner of the larger touch area around
            // it.
            Box(
                modifier = Modifier
                    .size(18.dp)
                    .clip(CircleShape)
                    .background(Color(0xFF4C4C4C)),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.cc_ic_home_float_close),
                    contentDescription = stringResource(id = R.string.fcpg_fc_float_close_cd),
                    modifier = Modifier.size(10.dp),
                    tint = Color.White
                )
            }
        }
    }
}
