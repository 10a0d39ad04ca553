/*
 * Supplies one backdrop composable for a credit warning dialog, matching the offer dialog's
 * backdrop: a Box that fills all space with a fixed color and ignores its PaddingValues argument.
 */
package com.zaldavo.goglowai.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

object ComposableSingletonsCreditWarningDialogKt {
    /** Translucent backdrop filling the whole content area. */
    internal val lambda1: @Composable ((PaddingValues) -> Unit) = {
        Box(
            modifier = Modifier.fillMaxSize().background(color = Color(0x7A4D4D4D))
        )
    }
}
