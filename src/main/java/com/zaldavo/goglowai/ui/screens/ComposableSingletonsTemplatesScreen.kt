/*
 * Supplies two composable lambdas for a templates screen: an AnimatedContent block that shows an
 * optional message, and a medium-weight label for a row slot.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

internal object ComposableSingletonsTemplatesScreen {
    /**
     * The AnimatedContentScope receiver ties this lambda to AnimatedContent keyed on a String?.
     * Every target state, null included, is drawn by this lambda while a transition runs.
     */
    @JvmField
    internal val lambda1: @Composable AnimatedContentScope.(String?) -> Unit = { text ->
        if (text != null) {
            // A lineHeight of 21.sp against a 15.sp font gives 1.4× spacing when long text wraps
            // onto several lines.
            Text(
                text = text,
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
                lineHeight = 21.sp,
            )
        } else {
            // Keeps the row's width while there is no text to show
            Spacer(modifier = Modifier.fillMaxWidth())
        }
    }

    /**
     * The label is looked up by numeric resource id instead of an R.string name, and it is
     * coloured onSurface rather than the onBackground used above.
     */
    @JvmField
    internal val lambda2: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(2131886881),
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 15.sp,
            fontWeight = FontWeight.Medium,
            lineHeight = 21.sp,
        )
    }
}
