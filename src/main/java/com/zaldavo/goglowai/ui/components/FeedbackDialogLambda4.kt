/*
 * Renders the feedback dialog's localized prompt as start-aligned body text in the theme's
 * on-surface color.
 */
package com.zaldavo.goglowai.ui.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.zaldavo.goglowai.R

object FeedbackDialogLambda4 {
    @Composable
    fun invoke() {
        // No fontWeight is passed, so the weight comes from the current text style; the 21sp line
        // height is 1.4 times the 15sp font size.
        Text(
            stringResource(R.string.feedback_prompt),
            fontSize = 15.sp,
            textAlign = TextAlign.Start,
            lineHeight = 21.sp,
            color = MaterialTheme.colorScheme.onSurface
        )
    }
}
