/*
 * Draws a horizontal row of tappable star icons for choosing an integer score. It keeps no state
 * of its own: the caller passes the current rating in and gets the tapped position back.
 */
package com.zaldavo.goglowai.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.zaldavo.goglowai.R

//评分
@Composable
fun RatingBar(
    rating: Int,
    onRatingChanged: (Int) -> Unit,
    modifier: Modifier = Modifier,
    count: Int = 5,
    starSize: Dp = 48.dp,
    enabled:Boolean=true,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier,
    ) {
        // Stars are numbered from 1, so with rating 3 and count 5, stars 1–3 are active and 4–5
        // inactive; a rating of 0 leaves all inactive.
        for (i in 1..count) {
            // Tapping star i sends i to onRatingChanged, and the display changes only once the
            // caller passes that value back as rating; enabled = false turns the tap off.
            Image(
                painter = painterResource(id = if (i <= rating) R.drawable.ic_star_active else R.drawable.ic_star_inactive),
                contentDescription = "Star $i",
                modifier = Modifier
                    .size(starSize)
                    .padding(horizontal = 4.07.dp, vertical = 4.93.dp)
                    .clickable(enabled = enabled) { onRatingChanged(i) },
            )
        }
    }
}
