/*
 * Draws the top bar of the template detail screen: a credit pill centered across the full width
 * and a round back button pinned to the start edge, both laid over one Box. Every color comes from
 * LocalTemplateDetailTheme, so the same bar adapts to dark and special-background variants. Taps
 * on the pill pass through a remembered wrapper before choosing credits or paywall by premium
 * status, while the back tap goes straight to the caller.
 */
package com.zaldavo.goglowai.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.media.rememberDebouncedOnClick
import coil.compose.AsyncImage
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.auth.UserState
import com.zaldavo.goglowai.data.formatWithCommas
import com.zaldavo.goglowai.ui.theme.AppShapes
import com.zaldavo.goglowai.ui.theme.LocalTemplateDetailTheme
import com.zaldavo.goglowai.ui.theme.ButtonTextStyle
import com.zaldavo.goglowai.ui.theme.PureBlack

/**
 * Holds no state of its own; it reads user data from userState and hands all navigation to the
 * caller through the three callbacks.
 */
@Composable
fun TopControlsBar(
    userState: UserState,
    onNavigateToCredit: () -> Unit,
    onNavigateToPaywall: (String) -> Unit,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val localTemplateDetailTheme = LocalTemplateDetailTheme.current
    // A null profile counts as not premium, because isPremium == true is false when userProfile is
    // null, so such users also land on the paywall with the "template_detail_credit" source
    // string.
    val handleNavigateToCredit = {
        if (userState.userProfile?.isPremium == true) {
            onNavigateToCredit()
        } else {
            onNavigateToPaywall("template_detail_credit")
        }
    }
    // The pill gets this remembered wrapper from rememberDebouncedOnClick instead of calling
    // handleNavigateToCredit directly.
    val debouncedNavigateToCredit =
        rememberDebouncedOnClick(onClick = handleNavigateToCredit)

    // Overlaying both children in a Box keeps the pill centered on the full width no matter how
    // wide the back button is.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .then(
                if (localTemplateDetailTheme.isDark) {
                    // Background comes before windowInsetsPadding in the chain, so this gradient
                    // also covers the status bar area while the controls sit below it; the light
                    // theme adds nothing here.
                    Modifier.background(Brush.verticalGradient(listOf(PureBlack, Color.Transparent)))
                } else {
                    Modifier
                }
            )
            .windowInsetsPadding(WindowInsets.statusBars)
            .padding(8.dp),
        contentAlignment = Alignment.CenterStart
    ) {
        // 🔴 积分胶囊按钮 - 完全居中显示
        Button(
            onClick = debouncedNavigateToCredit,
            shape = AppShapes.extended.pill,
            contentPadding = PaddingValues(4.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = if (localTemplateDetailTheme.useSpecialBackground) {
                    // Uses the same condition and colors as the back button, so both controls
                    // always share one fill.
                    localTemplateDetailTheme.topBarOverlayBackground
                } else {
                    localTemplateDetailTheme.fieldBackground
                }
            ),
            modifier = Modifier
                .align(Alignment.Center)
                .height(32.dp)
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                AsyncImage(
                    model = R.drawable.icon_credit_coin,
                    contentDescription = "金币",
                    contentScale = ContentScale.Fit,
                    modifier = Modifier.size(24.dp)
                )
                Text(
                    text = if (userState.userProfile?.creditInfo?.subscriptionCredit != null) {
                        // Shows totalCredit, but only when subscriptionCredit is non-null; a null
                        // profile, creditInfo or subscriptionCredit shows "0" instead.
                        formatWithCommas(userState.userProfile.creditInfo.totalCredit)
                    } else {
                        "0"
                    },
                    style = ButtonTextStyle.copy(
                        color = localTemplateDetailTheme.contentForeground,
                        fontWeight = FontWeight.Bold
                    )
                )
                // Only an icon inside the same Button, so tapping it runs the same handler as the
                // rest of the pill.
                AsyncImage(
                    model = R.drawable.icon_add_circle,
                    contentDescription = "添加金币",
                    contentScale = ContentScale.Fit,
                    modifier = Modifier.size(24.dp)
                )
            }
        }

        // 🔴 左侧返回按钮
        CircleIconButton(
            contentDescription = "Back",
            onClick = { onBackClick() },
            modifier = Modifier.align(Alignment.CenterStart),
            background = if (localTemplateDetailTheme.useSpecialBackground) {
                // Unlike the pill, the back tap calls onBackClick without any wrapper.
                localTemplateDetailTheme.topBarOverlayBackground
            } else {
                localTemplateDetailTheme.fieldBackground
            },
            tint = localTemplateDetailTheme.contentForeground,
        )
    }
}
