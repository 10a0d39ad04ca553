/*
 * Draws the same icon-and-label layout as the Google sign-in content, with text from
 * settings_sign_in. The icon, tint, 24dp size and 8dp gap are the same in both, so changing one
 * layout does not update the other.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.ui.theme.ButtonBoldTextStyle
import com.zaldavo.goglowai.ui.theme.PureBlack

internal object ComposableSingletonsUserContentKt3 {
    @Composable
    fun invoke(scope: RowScope) {
        // Center arrangement keeps the icon and text grouped in the middle when the button is
        // wider than they are.
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The tint is forced to PureBlack here as well, so the drawable's own colors are
            // replaced.
            Icon(
                painter = painterResource(R.drawable.login_google),
                contentDescription = stringResource(R.string.button_google),
                modifier = Modifier.size(24.dp),
                tint = PureBlack
            )
            // The gap width matches the other sign-in content, so both buttons line up the same
            // way.
            Spacer(Modifier.width(8.dp))
            // Only this resource id differs from the other sign-in content; the bold button style
            // is shared.
            Text(
                text = stringResource(R.string.settings_sign_in),
                style = ButtonBoldTextStyle
            )
        }
    }
}
