/*
 * Shows a bottom-aligned rewarded-ad sheet over a full-screen scrim, where the user can watch an
 * ad for credits, open a membership or coin offer, or dismiss the sheet. FreeCreditsDialog
 * collects RewardedAdViewModel's ui state and combines its RewardAdState with whether an Activity
 * was found into a FreeCreditsDialogState. That state goes down to stateless content composables
 * that only render and report clicks. Each status change runs one effect that shows toasts, tracks
 * whether an ad was started and whether its reward result was handled, calls the reward-synced
 * callback and reloads the next ad. Loading and showing need an Activity, so without one the
 * button only closes the sheet.
 */
package com.zaldavo.goglowai.ui.components

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.ads.RewardedAdViewModel
import com.zaldavo.goglowai.data.formatWithCommas
import com.zaldavo.goglowai.ui.theme.Brand
import com.zaldavo.goglowai.ui.theme.Coin
import com.zaldavo.goglowai.ui.theme.PureBlack
import com.zaldavo.goglowai.ui.theme.PureWhite
import com.zaldavo.goglowai.ui.theme.StudioBlack
import com.zaldavo.goglowai.ui.viewmodels.AnalyticsViewModel
import app.media.debounceClickable
import app.media.scaledSp
import app.reward.RewardAdState
import app.reward.RewardedAdTestUiState

/**
 * Nothing is composed when visible is false, so all remembered flags and effects are dropped on
 * hide and start fresh on the next show. Each show therefore logs one impression and ignores any
 * reward result left over from before. The view models default to Hilt instances, and
 * onRewardSynced runs once per synced reward, after which the next ad is requested.
 */
@Composable
fun FreeCreditsDialog(
    visible: Boolean,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    credits: Long = 0,
    rewardAmount: Int = 20,
    isMember: Boolean = false,
    onOfferClick: () -> Unit = {},
    onRewardSynced: () -> Unit = {},
    rewardedAdViewModel: RewardedAdViewModel = hiltViewModel(),
    analyticsViewModel: AnalyticsViewModel = hiltViewModel(),
) {
    if (!visible) {
        return
    }

    val context = LocalContext.current
    // The Activity is looked up once per context because the view model needs it to load and show
    // ads; a null result switches the sheet to NoActivity.
    val activity = remember(context) { findActivity(context) }
    val adUiState by rewardedAdViewModel.uiState.collectAsStateWithLifecycle()
    val latestOnRewardSynced by rememberUpdatedState(onRewardSynced)
    // Strings are resolved here during composition because stringResource cannot be called inside
    // the effect below; the success text is formatted with the credits the current state reports
    // as added.
    val rewardToastText = stringResource(
        R.string.free_credits_reward_success,
        adUiState.rewardCreditsAdded,
    )
    val rewardFailedToastText = stringResource(R.string.free_credits_ad_closed_early)
    val rewardSyncFailedToastText = stringResource(R.string.free_credits_reward_sync_failed)
    val adLoadFailedToastText = stringResource(R.string.free_credits_load_failed)
    val showBlockedToastText = stringResource(R.string.free_credits_show_blocked)
    // Starts as handled so that a reward result from before the dialog opened is not handled again.
    var hasHandledCurrentRewardResult by remember { mutableStateOf(true) }
    // Set when an ad reaches SHOWING and cleared by REWARD_EARNED, so a later DISMISSED can tell
    // an ad closed before its reward from other dismissals.
    var hasStartedCurrentRewardAd by remember { mutableStateOf(false) }
    // Recomputed on every recomposition, so the button text and enabled flag follow each new
    // status without extra state.
    val state = adUiState.toDialogState(hasActivity = activity != null)

    // Keyed on Unit, so it runs once per entry into composition, which means once each time the
    // sheet becomes visible.
    LaunchedEffect(Unit) {
        analyticsViewModel.logAdEntryIm(AD_ENTRY_TYPE_POPUP)
    }

    // Starts a load on open, or when the Activity changes, and only from statuses with no ad in
    // progress. For example, opening in LOADED or SHOWING does not reload, while IDLE or
    // LOAD_FAILED does.
    LaunchedEffect(visible, activity) {
        if (visible && activity != null && adUiState.shouldLoadWhenOpened()) {
            rewardedAdViewModel.loadRewardedAd(activity)
        }
    }

    // Keyed on status alone, so each branch runs once per change of status; two updates with the
    // same status in a row do not repeat a toast.
    LaunchedEffect(adUiState.status) {
        when (adUiState.status) {
            RewardAdState.LOAD_FAILED -> {
                Toast.makeText(
                    context,
                    adLoadFailedToastText,
                    Toast.LENGTH_LONG,
                ).show()
            }

            RewardAdState.SHOWING -> {
                hasStartedCurrentRewardAd = true
            }

            // Only a dismissal that follows a started, unrewarded ad gets the closed-early toast;
            // the flag is cleared first so the toast fires once.
            RewardAdState.DISMISSED -> {
                if (hasStartedCurrentRewardAd) {
                    hasStartedCurrentRewardAd = false
                    Toast.makeText(
                        context,
                        rewardFailedToastText,
                        Toast.LENGTH_LONG,
                    ).show()
                }
            }

            // Arms the one-time handling of the coming sync result and disarms the closed-early
            // toast, since the ad did pay out.
            RewardAdState.REWARD_EARNED -> {
                hasStartedCurrentRewardAd = false
                hasHandledCurrentRewardResult = false
            }

            // Handled only after a REWARD_EARNED seen during this showing of the sheet. A
            // duplicate reward, or one with rewardCreditsAdded of 0, shows no toast but still
            // calls the callback and requests the next ad.
            RewardAdState.REWARD_SYNCED -> {
                if (!hasHandledCurrentRewardResult) {
                    hasHandledCurrentRewardResult = true
                    if (!adUiState.isRewardDuplicate && adUiState.rewardCreditsAdded > 0) {
                        Toast.makeText(
                            context,
                            rewardToastText,
                            Toast.LENGTH_SHORT,
                        ).show()
                    }
                    // The updated-state wrapper makes this call the newest callback passed in,
                    // even though the effect was started during an earlier composition.
                    latestOnRewardSynced()
                    activity?.let(rewardedAdViewModel::loadRewardedAd)
                }
            }

            // No reload here; the SyncFailed state lets the user retry by tapping, which requests
            // a new ad.
            RewardAdState.REWARD_SYNC_FAILED -> {
                if (!hasHandledCurrentRewardResult) {
                    hasHandledCurrentRewardResult = true
                    Toast.makeText(
                        context,
                        rewardSyncFailedToastText,
                        Toast.LENGTH_LONG,
                    ).show()
                }
            }

            // These statuses need no side effect, since the button text and enabled flag from
            // toDialogState already cover them.
            RewardAdState.IDLE,
            RewardAdState.LOADING,
            RewardAdState.LOADED,
            RewardAdState.SHOW_FAILED,
            -> Unit
        }
    }

    // System back closes the sheet the same way as the close button and a tap on the scrim.
    BackHandler(onBack = onDismiss)

    // The full-screen box is the scrim: a tap anywhere outside the card dismisses. The
    // navigation-bar inset keeps the card clear of the system bar.
    Box(
        modifier = modifier
            .fillMaxSize()
            .debounceClickable(onClick = { onDismiss() })
            .windowInsetsPadding(WindowInsets.navigationBars),
        contentAlignment = Alignment.BottomCenter,
    ) {
        // The offer click logs which banner was tapped, chosen by membership, before forwarding.
        // The card click picks its action from the dialog state computed above.
        FreeCreditsDialogContent(
            state = state,
            credits = credits,
            rewardAmount = rewardAmount,
            onDismiss = onDismiss,
            onOfferClick = {
                analyticsViewModel.logAdPopupClick(
                    if (isMember) AD_POPUP_BUTTON_MEMBER_COIN_BANNER else AD_POPUP_BUTTON_MEMBER_BANNER,
                )
                onOfferClick()
            },
            onCurrentCardClick = {
                when (state) {
                    // In Ready, a blocked show only explains itself with a toast and logs nothing;
                    // otherwise the click is logged and the ad is shown on the Activity.
                    FreeCreditsDialogState.Ready -> {
                        if (adUiState.isShowBlocked) {
                            Toast.makeText(
                                context,
                                showBlockedToastText,
                                Toast.LENGTH_LONG,
                            ).show()
                        } else {
                            analyticsViewModel.logAdPopupClick(AD_POPUP_BUTTON_WATCH_AD)
                            activity?.let(rewardedAdViewModel::showRewardedAd)
                        }
                    }

                    // All three failure states retry by loading a fresh ad rather than showing the
                    // failed one.
                    FreeCreditsDialogState.LoadFailed,
                    FreeCreditsDialogState.ShowFailed,
                    FreeCreditsDialogState.SyncFailed,
                    -> activity?.let(rewardedAdViewModel::loadRewardedAd)

                    // Without an Activity nothing can be loaded, so the button acts as a close.
                    FreeCreditsDialogState.NoActivity -> onDismiss()

                    // The button is disabled in these states, so these no-ops only complete the
                    // exhaustive when.
                    FreeCreditsDialogState.Loading,
                    FreeCreditsDialogState.Showing,
                    FreeCreditsDialogState.Syncing,
                    -> Unit
                }
            },
            isMember = isMember,
            modifier = Modifier.padding(bottom = 32.dp),
        )
    }
}

/**
 * Lays out the black card with header, offer banner and balance card, and derives the button's
 * enabled flag from the state.
 */
@Composable
private fun FreeCreditsDialogContent(
    state: FreeCreditsDialogState,
    credits: Long,
    rewardAmount: Int,
    onDismiss: () -> Unit,
    onOfferClick: () -> Unit,
    onCurrentCardClick: () -> Unit,
    modifier: Modifier = Modifier,
    isMember: Boolean = false,
) {
    val interactionSource = remember { MutableInteractionSource() }
    // The action button is disabled while an ad is loading, showing or its reward is syncing.
    val enabled = when (state) {
        FreeCreditsDialogState.Ready,
        FreeCreditsDialogState.LoadFailed,
        FreeCreditsDialogState.ShowFailed,
        FreeCreditsDialogState.SyncFailed,
        FreeCreditsDialogState.NoActivity,
        -> true

        FreeCreditsDialogState.Loading,
        FreeCreditsDialogState.Showing,
        FreeCreditsDialogState.Syncing,
        -> false
    }

    // The no-op clickable with no indication consumes taps on the card, so they do not reach the
    // scrim's dismiss handler behind it.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp)
            .clip(RoundedCornerShape(24.dp))
            .background(PureBlack)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = { },
            )
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 16.dp),
    ) {
        Column(
            modifier = Modifier.Companion.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The header's close button uses the same dismiss callback as back and the scrim.
            FreeCreditsHeader(onClick = onDismiss)

            Spacer(modifier = Modifier.Companion.height(30.dp))
            FreeCreditsOfferCard(
                onClick = onOfferClick,
                isMember = isMember,
            )

            Spacer(modifier = Modifier.Companion.height(30.dp))
            FreeCreditsCurrentCard(
                credits = credits,
                rewardAmount = rewardAmount,
                state = state,
                enabled = enabled,
                onClick = onCurrentCardClick,
            )
        }
    }
}

/**
 * An 88dp-tall box with a 44dp circular close button in the top-end corner and the title pinned to
 * the bottom, spanning the full width and centred.
 */
@Composable
private fun FreeCreditsHeader(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(88.dp),
    ) {
        Box(
            modifier = Modifier.Companion
                .align(Alignment.TopEnd)
                .size(44.dp)
                .clip(CircleShape)
                .background(PureWhite.copy(alpha = 0.12f))
                .clickable(onClick = onClick),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_menu_more_close),
                contentDescription = stringResource(R.string.common_close),
                modifier = Modifier.Companion.size(22.dp),
                tint = PureWhite,
            )
        }

        Text(
            text = stringResource(R.string.free_credits_title),
            modifier = Modifier.Companion
                .align(Alignment.BottomCenter)
                .fillMaxWidth(),
            color = Coin,
            fontSize = scaledSp(36),
            fontWeight = FontWeight.Companion.SemiBold,
            textAlign = TextAlign.Center,
            lineHeight = scaledSp(43),
        )
    }
}

/**
 * Banner for the membership or coin offer. isMember picks the title and message strings and the
 * message line height, 25 against 31 scaled sp.
 */
@Composable
private fun FreeCreditsOfferCard(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    isMember: Boolean = false,
) {
    val titleId = if (isMember) {
        R.string.free_credits_banner_member_title
    } else {
        R.string.free_credits_banner_title
    }
    val messageId = if (isMember) {
        R.string.free_credits_banner_member_message
    } else {
        R.string.free_credits_banner_message
    }
    val messageLineHeight = if (isMember) scaledSp(25) else scaledSp(31)

    // Width is capped at 330dp and height follows the 990:318 ratio of the background image, so at
    // the cap the banner is about 106dp tall.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .widthIn(max = 330.dp)
            .aspectRatio(990f / 318f)
            .debounceClickable(onClick = onClick),
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_credits_offer_card),
            contentDescription = null,
            modifier = Modifier.Companion.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )

        Column(
            modifier = Modifier.Companion
                .fillMaxSize()
                .padding(horizontal = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(modifier = Modifier.Companion.height(20.dp))
            // Single-line title painted with a three-stop linear gradient brush instead of a flat
            // colour.
            Text(
                text = stringResource(titleId),
                textAlign = TextAlign.Center,
                maxLines = 1,
                style = TextStyle(
                    brush = Brush.Companion.linearGradient(
                        colors = listOf(
                            Color(0xFFD6A844),
                            Color(0xFFECC574),
                            Color(0xFFD2A245),
                        ),
                    ),
                    fontSize = scaledSp(18),
                    fontWeight = FontWeight.Companion.SemiBold,
                    lineHeight = scaledSp(25),
                ),
            )

            Spacer(modifier = Modifier.Companion.height(16.dp))
            // Auto-size tries sizes from 22 down to 10 scaled sp in 0.5sp steps and picks the
            // largest that fits on the one allowed line.
            Text(
                text = stringResource(messageId),
                modifier = Modifier.Companion.padding(horizontal = 10.dp),
                color = Color(0xFFB77624),
                autoSize = TextAutoSize.StepBased(
                    minFontSize = scaledSp(10),
                    maxFontSize = scaledSp(22),
                    stepSize = 0.5.sp,
                ),
                fontWeight = FontWeight.Companion.SemiBold,
                textAlign = TextAlign.Center,
                lineHeight = messageLineHeight,
                maxLines = 1,
            )
        }
    }
}

/**
 * Balance card with the label and credit count in a pill at the top, two benefit lines below, and
 * the reward button pinned to the bottom.
 */
@Composable
private fun FreeCreditsCurrentCard(
    credits: Long,
    rewardAmount: Int,
    state: FreeCreditsDialogState,
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Same 330dp cap as the offer banner; the 220:140 ratio gives about 210dp of height at full
    // width, and the fixed offsets below are laid out inside that box.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .widthIn(max = 330.dp)
            .aspectRatio(220f / 140f)
            .clip(RoundedCornerShape(24.dp))
            .background(PureBlack),
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_credits_current_card),
            contentDescription = null,
            modifier = Modifier.Companion.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )

        Row(
            modifier = Modifier.Companion
                .fillMaxWidth()
                .padding(start = 12.dp, top = 8.dp, end = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.free_credits_balance_label),
                color = PureWhite,
                fontSize = scaledSp(18),
                fontWeight = FontWeight.Companion.Bold,
                lineHeight = scaledSp(28),
                maxLines = 1,
            )

            Row(
                modifier = Modifier.Companion
                    .clip(RoundedCornerShape(32.dp))
                    .background(StudioBlack)
                    .padding(start = 4.dp, top = 4.dp, end = 8.dp, bottom = 4.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painter = painterResource(id = R.drawable.image_home_credit_bg),
                    contentDescription = null,
                    modifier = Modifier.Companion.size(24.dp),
                )
                Text(
                    text = formatWithCommas(credits),
                    color = PureWhite,
                    fontSize = scaledSp(15),
                    fontWeight = FontWeight.Companion.Medium,
                    lineHeight = scaledSp(21),
                    maxLines = 1,
                )
            }
        }

        // Starts 55dp from the top to sit below the balance row, which is placed independently in
        // the same box.
        Column(
            modifier = Modifier.Companion
                .align(Alignment.TopCenter)
                .fillMaxWidth()
                .padding(start = 12.dp, top = 55.dp, end = 12.dp),
            verticalArrangement = Arrangement.spacedBy(5.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            FreeCreditsBenefitRow(
                text = stringResource(R.string.free_credits_benefit_instant),
            )
            FreeCreditsBenefitRow(
                text = stringResource(R.string.free_credits_benefit_claim_limit),
            )
        }

        // Pinned to the bottom centre with a 15dp gap; its enabled flag and text come straight
        // from the dialog state.
        FreeCreditsActionButton(
            state = state,
            rewardAmount = rewardAmount,
            enabled = enabled,
            onClick = onClick,
            modifier = Modifier.Companion
                .align(Alignment.BottomCenter)
                .padding(bottom = 15.dp),
        )
    }
}

/**
 * One check mark followed by text that takes the remaining width and wraps, since no line limit is
 * set.
 */
@Composable
private fun FreeCreditsBenefitRow(
    text: String,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        CheckMarkIcon(
            modifier = Modifier.Companion
                .padding(top = 2.dp)
                .size(24.dp),
        )
        Text(
            text = text,
            modifier = Modifier.Companion.weight(1f),
            color = PureWhite.copy(alpha = 0.6f),
            fontSize = scaledSp(15),
            fontWeight = FontWeight.Companion.Medium,
            lineHeight = scaledSp(21),
        )
    }
}

/**
 * Draws a two-segment tick inside the given size using fractions of the canvas. On a 24dp canvas
 * the points are (7.68, 12), (10.56, 14.88) and (16.32, 8.64) dp.
 */
@Composable
private fun CheckMarkIcon(
    modifier: Modifier = Modifier,
    tint: Color = PureWhite.copy(alpha = 0.72f),
) {
    Canvas(
        modifier = modifier,
    ) {
        // Only the stroke's width is used, converted from 1.6dp to pixels for the current density.
        val stroke = Stroke(width = 1.6.dp.toPx())
        drawLine(
            color = tint,
            start = Offset(size.width * 0.32f, size.height * 0.5f),
            end = Offset(size.width * 0.44f, size.height * 0.62f),
            strokeWidth = stroke.width,
        )
        drawLine(
            color = tint,
            start = Offset(size.width * 0.44f, size.height * 0.62f),
            end = Offset(size.width * 0.68f, size.height * 0.36f),
            strokeWidth = stroke.width,
        )
    }
}

/**
 * Reward button. In Ready and the three failure states it shows the reward amount, for example 20,
 * through the formatted ready string; in other states it shows a status label from buttonResId.
 * When disabled, the background, icon and text are drawn at half opacity and clicks are off.
 */
@Composable
private fun FreeCreditsActionButton(
    state: FreeCreditsDialogState,
    rewardAmount: Int,
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val text = if (state.shouldShowRewardAmount()) {
        stringResource(R.string.free_credits_button_ready, rewardAmount)
    } else {
        stringResource(state.buttonResId())
    }

    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 15.dp)
            .height(48.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(if (enabled) Brand else Brand.copy(alpha = 0.5f))
            .debounceClickable(
                enabled = enabled,
                onClick = onClick,
            ),
        contentAlignment = Alignment.Center,
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_credits_video),
                contentDescription = null,
                modifier = Modifier.Companion
                    .size(24.dp)
                    .alpha(if (enabled) 1f else 0.5f),
            )
            Text(
                text = text,
                color = if (enabled) PureBlack else PureBlack.copy(alpha = 0.5f),
                fontSize = scaledSp(15),
                fontWeight = FontWeight.Companion.Bold,
                textAlign = TextAlign.Center,
                lineHeight = scaledSp(21),
                maxLines = 1,
            )
        }
    }
}

/**
 * Preview in Ready with 1280 credits and a 20-credit reward, using the non-member offer text.
 */
@Preview
@Composable
private fun FreeCreditsDialogContentPreview() {
    MaterialTheme {
        FreeCreditsDialogContent(
            state = FreeCreditsDialogState.Ready,
            credits = 1280,
            rewardAmount = 20,
            onDismiss = {},
            onOfferClick = {},
            onCurrentCardClick = {},
        )
    }
}

/**
 * Same preview with the member offer text.
 */
@Preview
@Composable
private fun FreeCreditsDialogMemberContentPreview() {
    MaterialTheme {
        FreeCreditsDialogContent(
            state = FreeCreditsDialogState.Ready,
            credits = 1280,
            rewardAmount = 20,
            onDismiss = {},
            onOfferClick = {},
            onCurrentCardClick = {},
            isMember = true,
        )
    }
}

/**
 * Labels passed as they stand to the analytics view model: the impression entry type and the three
 * popup button names.
 */
private const val AD_ENTRY_TYPE_POPUP = "弹窗"
private const val AD_POPUP_BUTTON_MEMBER_BANNER = "会员banner"
private const val AD_POPUP_BUTTON_MEMBER_COIN_BANNER = "积分banner"
private const val AD_POPUP_BUTTON_WATCH_AD = "看广告"

/**
 * Maps each dialog state to its button label; the when is exhaustive, so a new state must be added
 * here.
 */
private fun FreeCreditsDialogState.buttonResId(): Int {
    return when (this) {
        FreeCreditsDialogState.Ready -> R.string.free_credits_button_ready
        FreeCreditsDialogState.LoadFailed,
        FreeCreditsDialogState.ShowFailed,
        FreeCreditsDialogState.SyncFailed,
        -> R.string.free_credits_retry_load

        FreeCreditsDialogState.NoActivity -> R.string.common_close
        FreeCreditsDialogState.Loading -> R.string.free_credits_button_loading
        FreeCreditsDialogState.Showing -> R.string.free_credits_button_showing
        FreeCreditsDialogState.Syncing -> R.string.free_credits_button_syncing
    }
}

/**
 * True for the states whose button starts or retries an ad, where the reward amount is shown.
 */
private fun FreeCreditsDialogState.shouldShowRewardAmount(): Boolean {
    return this == FreeCreditsDialogState.Ready ||
        this == FreeCreditsDialogState.LoadFailed ||
        this == FreeCreditsDialogState.ShowFailed ||
        this == FreeCreditsDialogState.SyncFailed
}

/**
 * Showing is blocked while rewarded ads are switched off or today's claims are used up.
 */
private val RewardedAdTestUiState.isShowBlocked: Boolean
    get() = !isRewardAdEnabled || isDailyRewardLimitReached

/**
 * True for statuses where no ad is loaded or in flight, so opening the sheet starts a fresh load.
 * LOADING, LOADED, SHOWING, REWARD_EARNED and REWARD_SYNC_FAILED are left alone.
 */
private fun RewardedAdTestUiState.shouldLoadWhenOpened(): Boolean {
    val current = status
    return current == RewardAdState.IDLE ||
        current == RewardAdState.DISMISSED ||
        current == RewardAdState.LOAD_FAILED ||
        current == RewardAdState.SHOW_FAILED ||
        current == RewardAdState.REWARD_SYNCED
}

/**
 * A missing Activity overrides every status. IDLE and DISMISSED, like REWARD_SYNCED, map to
 * Loading. Opening the sheet in any of these requests a load, and REWARD_SYNCED also triggers one
 * in the status effect.
 */
private fun RewardedAdTestUiState.toDialogState(hasActivity: Boolean): FreeCreditsDialogState {
    if (!hasActivity) {
        return FreeCreditsDialogState.NoActivity
    }
    return when (status) {
        RewardAdState.IDLE,
        RewardAdState.DISMISSED,
        -> FreeCreditsDialogState.Loading

        RewardAdState.LOADING -> FreeCreditsDialogState.Loading
        RewardAdState.LOADED -> FreeCreditsDialogState.Ready
        RewardAdState.LOAD_FAILED -> FreeCreditsDialogState.LoadFailed
        RewardAdState.SHOWING -> FreeCreditsDialogState.Showing
        RewardAdState.SHOW_FAILED -> FreeCreditsDialogState.ShowFailed
        RewardAdState.REWARD_EARNED -> FreeCreditsDialogState.Syncing
        RewardAdState.REWARD_SYNCED -> FreeCreditsDialogState.Loading
        RewardAdState.REWARD_SYNC_FAILED -> FreeCreditsDialogState.SyncFailed
    }
}

/**
 * Unwraps ContextWrapper layers until an Activity is found. A chain that ends in a non-wrapper
 * base context, such as the application's, yields null.
 */
private fun findActivity(context: Context): Activity? {
    var current: Context = context
    while (current is ContextWrapper) {
        if (current is Activity) {
            return current
        }
        current = current.baseContext
    }
    return null
}
