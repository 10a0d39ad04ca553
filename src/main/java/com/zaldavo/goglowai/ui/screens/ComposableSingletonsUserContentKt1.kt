/*
 * Draws the complete-profile button text as one centered Text. The text takes the theme's primary
 * color, so it changes with the active color scheme.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.zaldavo.goglowai.R

internal object ComposableSingletonsUserContentKt1 {
    @Composable
    fun invoke(scope: RowScope) {
        // A 21sp line height over a 15sp font gives a 1.4 ratio, which keeps wrapped lines evenly
        // spaced.
        Text(
            text = stringResource(R.string.button_complete_profile),
            color = MaterialTheme.colorScheme.primary,
            fontSize = 15.sp,
            fontWeight =
                FontWeight(
                    weight = 700
                ),
            textAlign = TextAlign.Center,
            lineHeight = 21.sp
        )
    }
}
