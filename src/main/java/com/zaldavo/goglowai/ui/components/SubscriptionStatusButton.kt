/*
 * Renders a pill-shaped button whose look and action depend on the premium flag read from the user
 * view model's auth state. Premium users see a VIP icon, their credit figure and an arrow, and a
 * tap calls onManageClick. Everyone else sees a brand-colored button showing showSubscribeText,
 * and a tap calls onClick with a fixed source string. The state is collected with lifecycle
 * awareness, so the button recomposes whenever the auth state flow emits a new value.
 */
package com.zaldavo.goglowai.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import app.media.rememberDebouncedOnClick

import coil.compose.AsyncImage

import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.auth.UserViewModel
import com.zaldavo.goglowai.data.formatWithCommas
import com.zaldavo.goglowai.ui.theme.AppShapes
import com.zaldavo.goglowai.ui.theme.adaptiveMainBodyColor
import com.zaldavo.goglowai.ui.theme.adaptivePressedColor
import com.zaldavo.goglowai.ui.theme.Brand
import com.zaldavo.goglowai.ui.theme.ButtonBoldTextStyle
import com.zaldavo.goglowai.ui.theme.ButtonTextStyle

/**
 * 订阅状态按钮：
 * - 非订阅：显示订阅文案
 * - 订阅：显示会员积分和图标
 */
@Composable
fun SubscriptionStatusButton(
    onClick: (String) -> Unit,
    modifier: Modifier = Modifier,
    onManageClick: () -> Unit = {},
    showSubscribeText: String = stringResource(R.string.home_stage_with_cloth),
    userViewModel: UserViewModel
) {
    // Collection pauses while the lifecycle is below its started state, so the shown credit
    // catches up with the latest emission once the screen is visible again.
    val userState by userViewModel.authState.collectAsStateWithLifecycle()

    val userProfile = userState.userProfile

    // A missing profile counts as not subscribed, so users with no loaded profile get the
    // subscribe button.
    val isSubscribed = userProfile?.isPremium ?: false

    if (isSubscribed) {
        // Height is fixed at 32dp on top of the caller's modifier, and padding is only 4dp so the
        // two 24dp icons and the text fit inside.
        Button(
            onClick = rememberDebouncedOnClick { onManageClick() },
            modifier = modifier.height(32.dp),
            shape = AppShapes.extended.pill,
            colors = ButtonDefaults.buttonColors(
                containerColor = adaptivePressedColor()
            ),
            contentPadding = PaddingValues(4.dp)
        ) {
            // fillMaxHeight stretches the row to the button's height, so the icons and the text
            // center vertically within it.
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.fillMaxHeight()
            ) {
                AsyncImage(
                    model = R.drawable.ic_vip,
                    contentDescription = stringResource(R.string.home_vip_credit_label),
                    modifier = Modifier.size(24.dp),
                    contentScale = ContentScale.Fit
                )
                // 显示会员积分
                val membershipCredits = if (userState.userProfile?.creditInfo?.subscriptionCredit != null) {
                    // When subscriptionCredit is present, totalCredit is shown after
                    // formatWithCommas. The !! relies on the condition having already reached
                    // creditInfo through a non-null userProfile.
                    formatWithCommas(userState.userProfile!!.creditInfo.totalCredit)
                } else {
                    "0"
                }
                Text(
                    text = membershipCredits,
                    style = ButtonTextStyle.copy(
                        color = adaptiveMainBodyColor(),
                        fontWeight = FontWeight.Bold
                    )
                )
                // 右侧箭头图标
                AsyncImage(
                    model = R.drawable.ic_arrow,
                    contentDescription = stringResource(R.string.key_tab_page),
                    modifier = Modifier.size(24.dp),
                    contentScale = ContentScale.Fit
                )
            }
        }
    } else {
        // The caller's modifier is passed unchanged, so unlike the premium branch this button
        // keeps its default height. A click goes through rememberDebouncedOnClick with 1000L and
        // calls onClick with the fixed string "首页".
        Button(
            onClick = rememberDebouncedOnClick(1000L) { onClick("首页") },
            modifier = modifier,
            shape = AppShapes.extended.pill,
            colors = ButtonDefaults.buttonColors(
                containerColor = Brand
            ),
            contentPadding = PaddingValues(horizontal = 16.dp)
        ) {
            Text(
                text = showSubscribeText,
                style = ButtonBoldTextStyle
            )
        }
    }
}
