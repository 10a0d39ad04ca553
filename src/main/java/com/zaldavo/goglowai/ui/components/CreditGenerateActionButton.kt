/*
 * Draws a fixed 300 by 52 dp pill-shaped row with a credit icon, a credit count, a thin vertical
 * bar and an action label. The single isEnabled flag picks the background, the colour of both
 * labels and the colour of the bar from the paired enabled and disabled parameters. The same flag
 * decides whether the row takes taps at all, so callers only switch that flag to move between
 * states.
 */
package com.zaldavo.goglowai.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.ui.theme.AppShapes
import com.zaldavo.goglowai.ui.theme.adaptiveSaturationColor
import com.zaldavo.goglowai.ui.theme.Brand
import com.zaldavo.goglowai.ui.theme.GrayedText
import com.zaldavo.goglowai.ui.theme.isDarkTheme
import com.zaldavo.goglowai.ui.theme.PureBlack
import app.media.debounceClickable
@Composable
fun CreditGenerateActionButton(
    creditsText: String,
    actionText: String,
    creditContentDescription: String,
    isEnabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabledContainerColor: Color = Brand,
    disabledContainerColor: Color = adaptiveSaturationColor(isDarkTheme()),
    enabledContentColor: Color = PureBlack,
    disabledContentColor: Color = GrayedText,
    enabledDotColor: Color = PureBlack,
    disabledDotColor: Color = GrayedText
) {
    Row(
        modifier = modifier
            .width(300.dp)
            .height(52.dp)
            .background(
                color = if (isEnabled) enabledContainerColor else disabledContainerColor,
                shape = AppShapes.extended.pill
            )
            .then(
                if (isEnabled) {
                    // Taps go through debounceClickable only while enabled. The disabled branch
                    // adds a plain Modifier with no click handling, so onClick cannot fire in that
                    // state.
                    Modifier.debounceClickable(onClick = onClick)
                } else {
                    Modifier
                }
            ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Color.Unspecified keeps the drawable's own colours. The icon therefore looks the same
        // whether the button is enabled or disabled.
        Icon(
            painter = painterResource(id = R.drawable.ic_credit_logo),
            contentDescription = creditContentDescription,
            modifier = Modifier.size(22.dp),
            tint = Color.Unspecified
        )
        Spacer(Modifier.width(4.dp))
        Text(
            text = creditsText,
            color = if (isEnabled) enabledContentColor else disabledContentColor,
            fontSize = 15.sp,
            fontWeight = FontWeight.SemiBold,
            lineHeight = 21.sp
        )
        Spacer(Modifier.width(8.dp))
        // This 2 by 12 dp bar separates the count from the action label. It takes the dot colours,
        // not the text colours, so it can be styled on its own.
        Box(
            modifier = Modifier
                .width(2.dp)
                .height(12.dp)
                .background(if (isEnabled) enabledDotColor else disabledDotColor)
        )
        Spacer(Modifier.width(8.dp))
        Text(
            text = actionText,
            color = if (isEnabled) enabledContentColor else disabledContentColor,
            fontSize = 15.sp,
            fontWeight = FontWeight.SemiBold,
            lineHeight = 21.sp
        )
    }
}
