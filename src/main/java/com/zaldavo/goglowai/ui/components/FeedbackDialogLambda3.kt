/*
 * Renders one localized heading line for the feedback dialog as bold, start-aligned text in the
 * theme's on-surface color.
 */
package com.zaldavo.goglowai.ui.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.zaldavo.goglowai.R

object FeedbackDialogLambda3 {
    @Composable
    fun invoke() {
        // A 28sp line height on 18sp text spaces wrapped lines at about 1.56 times the font size.
        Text(
            text = stringResource(R.string.feedback_question),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Start,
            lineHeight = 28.sp,
            color = MaterialTheme.colorScheme.onSurface,
        )
    }
}
