/*
 * Shows a usage-limit notice as a single row: an icon, a text column and a close button. The text
 * column reads authState.userProfile?.creditInfo?.nextRefreshTime, formats it as a time and date,
 * and places it into the message_limit resource. If the profile, credit info or refresh time is
 * null, the message shows "N/A" instead. The close button calls onDismiss directly. Nothing is
 * remembered, so the date is formatted again on every recomposition.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.auth.UserState
import com.zaldavo.goglowai.ui.components.CircleIconButton
import com.zaldavo.goglowai.ui.theme.adaptiveFieldColor
import com.zaldavo.goglowai.ui.theme.GrayedText
import java.text.SimpleDateFormat
import java.util.Locale

@Composable
internal fun ColumnScope.LimitsCardContent(authState: UserState, onDismiss: () -> Unit) {
    // With SpaceBetween and a weighted middle column, the icon and close button keep their 32dp
    // size. The text column takes all the width left over.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon's accessibility label comes from info_reset, not from a name that matches the
        // drawable.
        Icon(
            painter = painterResource(id = R.drawable.ic_avatar_promo),
            contentDescription = stringResource(R.string.info_reset),
            modifier = Modifier.size(32.dp),
            tint = MaterialTheme.colorScheme.onBackground
        )

        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The value passed to format must be something SimpleDateFormat accepts, such as a
            // Date or epoch milliseconds. The pattern gives a 24-hour "HH:mm" time first, then
            // month/day/four-digit year, in the device's default time zone. Because the pattern is
            // fixed, the field order stays the same in every locale.
            val nextRefreshDate =
                authState.userProfile?.creditInfo?.nextRefreshTime?.let {
                    SimpleDateFormat(
                        "HH:mm MM/dd/yyyy",
                        Locale.getDefault()
                    ).format(it)
                } ?: "N/A"

            // message_limit must accept one format argument, which receives the formatted date or
            // "N/A".
            Text(
                text = stringResource(R.string.message_limit, nextRefreshDate),
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = 15.sp,
                fontWeight = FontWeight.SemiBold,
                lineHeight = 21.sp
            )
            Spacer(modifier = Modifier.height(4.dp))
            // The second line is static resource text, shown in the muted colour below the limit
            // message.
            Text(
                text = stringResource(R.string.info_limit),
                color = GrayedText,
                fontSize = 13.sp,
                fontWeight = FontWeight.SemiBold,
                lineHeight = 18.sp
            )
        }

        // The 32dp size matches the leading icon, which keeps the row visually balanced. The
        // background comes from adaptiveFieldColor().
        CircleIconButton(
            onClick = onDismiss,
            icon = R.drawable.ic_close,
            background = adaptiveFieldColor(),
            tint = MaterialTheme.colorScheme.onSurface,
            contentDescription = stringResource(R.string.info_close),
            size = 32.dp
        )
    }
}
