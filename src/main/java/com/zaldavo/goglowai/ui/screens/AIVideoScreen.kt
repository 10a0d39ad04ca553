/*
 * Builds a full-screen promotional page for AI video. A muted, looping video from the app's assets
 * fills the background, and a bottom panel fades into the theme background and holds a title, a
 * short description and a generate button. A top bar shows the logo and a subscription status
 * button. Each tap first logs a click through AnalyticsViewModel, then either navigates to
 * MovieMaker or calls a caller-supplied callback with the source tag "ai_video". The video, panel
 * and top bar are siblings in one Box, so each later child draws over the earlier ones.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.auth.UserViewModel
import com.zaldavo.goglowai.navigation.MovieMaker
import com.zaldavo.goglowai.ui.components.CachedVideoResizeMode
import com.zaldavo.goglowai.ui.components.CustomButton
import com.zaldavo.goglowai.ui.components.IndependentVideoItem
import com.zaldavo.goglowai.ui.components.StatusBarController
import com.zaldavo.goglowai.ui.components.SubscriptionStatusButton
import com.zaldavo.goglowai.ui.viewmodels.AnalyticsViewModel

/**
 * The generate button navigates through navController directly, while the paywall and coin
 * purchase screens are reached only through the two lambdas the caller passes in.
 */
@Composable
fun AIVideoScreen(
    userViewModel: UserViewModel,
    onNavigateToPaywall: (String) -> Unit,
    onCoinPurchaseClick: (String) -> Unit,
    navController: NavController,
    analyticsViewModel: AnalyticsViewModel = hiltViewModel(),
) {
    StatusBarController()

    // 视频地址（assets 内一份）
    val localUri = "file:///android_asset/videos/ai_v.mp4"

    Box(modifier = Modifier.fillMaxSize()) {
        // The video is the first child of the outer Box, so it sits beneath the text panel and top
        // bar; it starts after a 100 ms delay and uses the ZOOM resize mode.
        IndependentVideoItem(
            modifier = Modifier.fillMaxSize(),
            videoUrl = localUri,
            shouldPlay = true,
            loop = true,
            muted = true,
            mode = CachedVideoResizeMode.ZOOM,
            playDelayMs = 100L,
        )
        // This full-size Box exists only to pin the Column to the bottom centre through
        // contentAlignment, leaving the video's size untouched.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.BottomCenter,
        ) {
            // The gradient runs from fully transparent black at the top to the theme background at
            // the bottom, so the video shows through above the text and fades out behind it;
            // padding is applied after background, so the 32 dp margin is painted by the gradient
            // too.
            Column(
                modifier = Modifier
                    .background(
                        Brush.verticalGradient(
                            colors = listOf(
                                Color.Black.copy(alpha = 0f),
                                MaterialTheme.colorScheme.background
                            )
                        )
                    )
                    .padding(32.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center,
            ) {
                // The title is capped at one line with an ellipsis, so a long translation is cut
                // off rather than making the panel taller.
                Text(
                    text = stringResource(id = R.string.premium_group_ai_vi_make_video),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 0.dp, bottom = 4.dp),
                    color = com.zaldavo.goglowai.ui.theme.PureWhite,
                    fontSize = 26.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    lineHeight = 30.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                Spacer(modifier = Modifier.height(8.dp))
                // The description may wrap to a second line before it is cut off with an ellipsis.
                Text(
                    text = stringResource(id = R.string.photo_edit_cd_photo_ai_video),
                    modifier = Modifier.fillMaxWidth(),
                    color = com.zaldavo.goglowai.ui.theme.PureWhite,
                    fontSize = 15.sp,
                    lineHeight = 21.sp,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )
                Spacer(modifier = Modifier.height(16.dp))
                // The button is centred explicitly, although the Column already centres its
                // children horizontally.
                CustomButton(
                    text = stringResource(id = R.string.push_generate_now),
                    onClick = {
                        onTryNowClick(analyticsViewModel, navController)
                    },
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    containerColor = com.zaldavo.goglowai.ui.theme.Brand,
                    contentColor = com.zaldavo.goglowai.ui.theme.PureBlack,
                )
                Spacer(modifier = Modifier.height(8.dp))
            }
        }
        // Declared last so it draws above the video and panel; statusBarsPadding keeps the logo
        // and the button below the system status bar.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .statusBarsPadding()
                .padding(start = 12.dp, top = 8.dp, end = 8.dp, bottom = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // Main logo
            com.zaldavo.goglowai.ui.theme.isDarkTheme()
            // The logo is 143 dp wide and centred vertically, whereas the Row itself aligns its
            // children to the top.
            Image(
                painter = painterResource(id = R.drawable.logo),
                contentDescription = stringResource(id = R.string.common_cd_logo),
                modifier = Modifier
                    .width(143.dp)
                    .align(Alignment.CenterVertically),
            )

            // 右上角订阅状态按钮
            SubscriptionStatusButton(
                onClick = {
                    onSubscribeClick(analyticsViewModel, onNavigateToPaywall, it)
                },
                onManageClick = {
                    onCreditsClick(analyticsViewModel, onCoinPurchaseClick)
                },
                userViewModel = userViewModel,
            )
        }
    }
}

// Click handlers
fun onTryNowClick(analyticsViewModel: AnalyticsViewModel, navController: NavController) {
    // The click is logged before navigating, so the event is recorded even though navigation
    // leaves this screen.
    analyticsViewModel.logElementClick("AI视频-立即体验")
    // A new MovieMaker instance is passed as the route object on each tap.
    navController.navigate(MovieMaker())
}

/**
 * The paywall always receives the fixed source "ai_video"; the analytics event is logged first.
 */
private fun onSubscribeClick(analyticsViewModel: AnalyticsViewModel, onNavigateToPaywall: (String) -> Unit, it: String) {
    analyticsViewModel.logElementClick("AI视频-订阅")
    onNavigateToPaywall("ai_video")
}

/**
 * The status button's manage action opens coin purchase with the same "ai_video" source after
 * logging its own event.
 */
private fun onCreditsClick(analyticsViewModel: AnalyticsViewModel, onCoinPurchaseClick: (String) -> Unit) {
    analyticsViewModel.logElementClick("AI视频-积分")
    onCoinPurchaseClick("ai_video")
}
