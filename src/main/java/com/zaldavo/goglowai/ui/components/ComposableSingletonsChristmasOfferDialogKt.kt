/*
 * Holds an offer dialog's button label and backdrop as reusable composable lambdas. The label
 * sizes its text by passing 15 and 21 through scaledSp instead of using fixed sp units.
 */
package com.zaldavo.goglowai.ui.components

import app.media.scaledSp
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.zaldavo.goglowai.R

/**
 * The backdrop lambda receives PaddingValues but never applies them, so fillMaxSize covers the
 * whole area, padded edges included. Its color literal is the same one the credit warning backdrop
 * uses.
 */
object ComposableSingletonsChristmasOfferDialogKt {
    /** Label of the offer button, scaled to the screen size. */
    internal val lambda1: @Composable (RowScope.() -> Unit) = {
        Text(
            stringResource(R.string.get_summit_access),
            fontSize = scaledSp(15),
            lineHeight = scaledSp(21),
            fontWeight = FontWeight.SemiBold
        )
    }

    /** Translucent backdrop filling the whole content area. */
    internal val lambda2: @Composable ((PaddingValues) -> Unit) = {
        Box(
            modifier = Modifier.fillMaxSize().background(color = Color(0x7A4D4D4D))
        )
    }
}
