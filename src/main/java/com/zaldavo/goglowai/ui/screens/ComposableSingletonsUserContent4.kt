/*
 * Draws a centred, bold button label in the theme's onSurface colour, sized 15sp on a 21sp line
 * height, for placement inside a row.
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

@Composable
fun RowScope.UserContentButtonLabel() {
    // The text is looked up by numeric resource id, so it follows the current locale.
    Text(
        text = stringResource(id = 2131887138),
        fontSize = 15f.sp,
        lineHeight = 21f.sp,
        fontWeight = FontWeight(700),
        color = MaterialTheme.colorScheme.onSurface,
        textAlign = TextAlign.Center
    )
}
