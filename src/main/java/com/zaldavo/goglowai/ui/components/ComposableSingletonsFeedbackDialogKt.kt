/*
 * Holds two feedback dialog button labels that share one style: semibold 15 sp text on 21 sp
 * lines, in the theme's onBackground color, with softWrap turned off.
 */
package com.zaldavo.goglowai.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.zaldavo.goglowai.R

/**
 * With softWrap false, a label wider than its button stays on one line and is clipped under Text's
 * default overflow instead of wrapping. Both labels read their color from MaterialTheme each time
 * they are composed, so they follow theme changes.
 */
object ComposableSingletonsFeedbackDialogKt {
    /** Label of the first feedback text button. */
    internal val lambda1: @Composable (RowScope.() -> Unit) = {
        Text(
            stringResource(R.string.feedback_cancel),
            fontSize = 15.sp,
            lineHeight = 21.sp,
            color = MaterialTheme.colorScheme.onBackground,
            fontWeight = FontWeight.SemiBold,
            softWrap = false
        )
    }

    /** Label of the second feedback text button. */
    internal val lambda2: @Composable (RowScope.() -> Unit) = {
        Text(
            stringResource(R.string.feedback_later),
            fontSize = 15.sp,
            lineHeight = 21.sp,
            color = MaterialTheme.colorScheme.onBackground,
            fontWeight = FontWeight.SemiBold,
            softWrap = false
        )
    }
}
