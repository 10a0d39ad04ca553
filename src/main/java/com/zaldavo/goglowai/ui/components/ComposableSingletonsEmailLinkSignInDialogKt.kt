/*
 * Provides the title and text-button label composables for an email link sign-in dialog.
 */
package com.zaldavo.goglowai.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.zaldavo.goglowai.R

/**
 * The title sets no style, so it takes the ambient text style of the slot it is placed in. The
 * button label reads the theme's primary color at composition time and sets only a 14 sp size,
 * with no line height.
 */
object ComposableSingletonsEmailLinkSignInDialogKt {
    /** Dialog title. */
    internal val lambda1: @Composable (() -> Unit) = {
        Text(stringResource(R.string.email_link_dialog_title))
    }

    /** Label of the dialog's text button. */
    internal val lambda2: @Composable (RowScope.() -> Unit) = {
        Text(
            stringResource(R.string.email_link_dialog_continue),
            color = MaterialTheme.colorScheme.primary,
            fontSize = 14.sp
        )
    }
}
