/*
 * Builds Google sign-in button content: a 24dp Google icon, an 8dp gap, then the sign-in label in
 * ButtonBoldTextStyle. A nested Row centers the icon and text horizontally and aligns them on
 * their vertical centers.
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

internal object ComposableSingletonsUserContentKt2 {
    @Composable
    fun invoke(scope: RowScope) {
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Icon applies its tint as a color filter, so a multicolor drawable renders flat
            // PureBlack.
            Icon(
                painter = painterResource(R.drawable.login_google),
                contentDescription = stringResource(R.string.button_google),
                modifier = Modifier.size(24.dp),
                tint = PureBlack
            )
            // The fixed 8dp gap sets the spacing between icon and text whatever the button's
            // width.
            Spacer(Modifier.width(8.dp))
            // The label comes from button_google_signin, which sets this variant apart from the
            // settings one.
            Text(text = stringResource(R.string.button_google_signin), style = ButtonBoldTextStyle)
        }
    }
}
