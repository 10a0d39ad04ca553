/*
 * Lays out a column of buttons that each trigger one UI piece in isolation: a notification
 * overlay, a credit warning dialog, a shrink-and-fade exit animation, navigation callbacks and a
 * rewarded ad flow. TestScreen keeps local remembered flags that the buttons set and the overlay,
 * dialog and animations read. The rewarded ad state comes from the view model's flow and goes down
 * to RewardedAdTestSection. That section turns it into a status line through
 * rewardedAdStatusTextRes and decides which ad buttons are enabled. Starting the exit animation
 * changes three animated values at once and, 300 ms later, calls the home navigation callback.
 */
package com.zaldavo.goglowai.ui.screens

import android.app.Activity
import android.content.pm.ApplicationInfo
import android.util.Log
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.ads.RewardedAdViewModel
import com.zaldavo.goglowai.data.Photo
import com.zaldavo.goglowai.ui.components.AddedToWorksNotification
import com.zaldavo.goglowai.ui.components.CreditWarningDialog
import app.media.currentContainerHeightDp
import kotlinx.coroutines.delay
import logging.DebugFlags as DebugLog
import app.reward.RewardAdState
import app.reward.RewardedAdTestUiState

/**
 * The when is used as an expression over the enum, so it must name every RewardAdState; adding a
 * new state stops compilation until it gets a string here.
 */
private fun rewardedAdStatusTextRes(state: RewardAdState): Int {
    return when (state) {
        RewardAdState.IDLE -> R.string.rewarded_ad_status_idle
        RewardAdState.LOADING -> R.string.rewarded_ad_status_loading
        RewardAdState.LOADED -> R.string.rewarded_ad_status_ready
        RewardAdState.LOAD_FAILED -> R.string.rewarded_ad_status_failed
        RewardAdState.SHOWING -> R.string.rewarded_ad_status_showing
        // LOAD_FAILED and SHOW_FAILED share one string, so the status line alone cannot tell a
        // failed load from a failed show.
        RewardAdState.SHOW_FAILED -> R.string.rewarded_ad_status_failed
        RewardAdState.DISMISSED -> R.string.rewarded_ad_status_dismissed
        // REWARD_EARNED means the reward arrived but is not yet synced, so it shows the syncing
        // text; RewardedAdTestSection also counts this state as busy.
        RewardAdState.REWARD_EARNED -> R.string.rewarded_ad_status_syncing
        RewardAdState.REWARD_SYNCED -> R.string.rewarded_ad_status_done
        RewardAdState.REWARD_SYNC_FAILED -> R.string.rewarded_ad_status_error
    }
}

/**
 * The default hiltViewModel() gets its view model from the current ViewModelStoreOwner, so the ad
 * state lives as long as that owner does and not as long as this composition.
 */
@Composable
fun TestScreen(
    onBackClick: () -> Unit,
    onFeedback: (String) -> Unit = {},
    onNavigateToHomeWithNotification: () -> Unit = {},
    onNavigateToInput: () -> Unit,
    onTemplateOpen: (categoryIndex: Int, onResult: (List<Photo>) -> Unit) -> Unit = { _, _ -> },
    rewardedAdViewModel: RewardedAdViewModel = hiltViewModel()
) {
    // State to show the "Added to Works" notification
    var showNotification by remember { mutableStateOf(false) }

    val context = LocalContext.current
    // The safe cast gives null when the context is not an Activity; then hasActivity is false,
    // both ad buttons are disabled and their lambdas do nothing.
    val activity = context as? Activity

    // State for credit warning dialog
    var showCreditWarning by remember { mutableStateOf(false) }

    // collectAsState recomposes this screen each time the view model emits a new
    // RewardedAdTestUiState.
    val rewardedAdUiState by rewardedAdViewModel.uiState.collectAsState()

    // Whether the exit animation is running
    var isExiting by remember { mutableStateOf(false) }

    // Current container height in dp
    val screenHeight = currentContainerHeightDp().dp

    // Calculate responsive sizes based on screen height
    val density = LocalDensity.current
    // getBottom(density) on these insets returns pixels, so it can be subtracted directly from the
    // pixel values below.
    val systemBars = WindowInsets.systemBars

    val logoSize = 72.dp
    val createStudioLogoSize = 28.dp

    // Calculate the position where logo should be (center of screen)
    val logoTargetPosition = remember(screenHeight, density) {
        // Everything here is in pixels. For example, an 800 dp height at density 2 with a 48 px
        // bottom inset gives 1600 / 2 - 48 - 144 - 56 = 552 px of downward translation at the end
        // of the exit.
        with(density) {
            (screenHeight.toPx() / 2f) - systemBars.getBottom(density) - logoSize.toPx() - createStudioLogoSize.toPx()
        }
    }

    // Scale that shrinks the screen down to the logo's height
    val logoScaleIncrease = remember(screenHeight, density) {
        // Density cancels out in this ratio. 28 dp over 800 dp gives 0.035, so the whole screen
        // shrinks to about the logo's height. A zero height gives an infinite float here, not an
        // exception.
        with(density) {
            val screenHeightPx = screenHeight.toPx()
            createStudioLogoSize.toPx() / screenHeightPx
        }
    }

    // Animation values
    val scaleAnimation by animateFloatAsState(targetValue = if (!isExiting) 1f else logoScaleIncrease, animationSpec = tween(300, 0), label = "scale_animation")
    val logoAlpha by animateFloatAsState(
        targetValue = if (isExiting) 0.5f else 1f,
        animationSpec = tween(durationMillis = 300), // Animation duration
        label = "alpha_animation"
    )
    val logoOffset by animateFloatAsState(targetValue = if (isExiting) logoTargetPosition else 0f, animationSpec = tween(300, 0), label = "offset_animation")

    // Navigate home once the exit animation has finished
    LaunchedEffect(isExiting) {
        // The effect restarts only when isExiting changes. Its first run with false does nothing,
        // and setting true again while already true does not relaunch it.
        if (isExiting) {
            // This delay must track the tween durations above. A shorter value navigates
            // mid-animation; a longer one holds the shrunken frame on screen.
            delay(300) // Wait for the exit animation to complete
            onNavigateToHomeWithNotification()
        }
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .graphicsLayer {
                scaleX = scaleAnimation
                scaleY = scaleAnimation
                alpha = logoAlpha
                translationY = logoOffset
            }
    ) {
    // verticalScroll keeps every button reachable when the container is shorter than the column.
    Column(
            horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(24.dp)
    ) {
            // The overlay below reads this flag, and its onDismiss clears it, so the button can
            // show the overlay again.
            Button(
                onClick = { showNotification = true }, // Show notification
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp), // Set button height
                shape = MaterialTheme.shapes.medium
            ) {
                Text("Show Works Notification", style = MaterialTheme.typography.bodyLarge.copy(color = MaterialTheme.colorScheme.error))
            }

            Spacer(modifier = Modifier.height(32.dp))
            Button(
                onClick = { showCreditWarning = true }, // Show credit warning dialog
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp), // Set button height
                shape = MaterialTheme.shapes.medium
            ) {
                Text("Show Credit Warning Dialog", style = MaterialTheme.typography.bodyLarge.copy(color = MaterialTheme.colorScheme.error))
            }

            Spacer(modifier = Modifier.height(32.dp))
            // Only sets the flag to true. Nothing on this screen resets it, so the animation and
            // its navigation run once per screen instance.
            Button(
                onClick = { isExiting = true }, // Start exit animation
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp), // Set button height
                shape = MaterialTheme.shapes.medium
            ) {
                Text("Toggle Animation", style = MaterialTheme.typography.bodyLarge.copy(color = MaterialTheme.colorScheme.error))
            }

            Spacer(modifier = Modifier.height(16.dp))
            // Navigates at once, skipping the exit animation that the Toggle Animation button runs
            // first.
            Button(
                onClick = onNavigateToHomeWithNotification,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp),
                shape = MaterialTheme.shapes.medium
            ) {
                Text("Go Home", style = MaterialTheme.typography.bodyLarge.copy(color = MaterialTheme.colorScheme.error))
            }

            Spacer(modifier = Modifier.height(32.dp))
            Button(
                onClick = { onNavigateToInput() },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp),
                shape = MaterialTheme.shapes.medium
            ) {
                Text("Go To Input", style = MaterialTheme.typography.bodyLarge.copy(color = MaterialTheme.colorScheme.error))
            }

            Spacer(modifier = Modifier.height(32.dp))
            Button(
                onClick = {
                    // The home route shows the "added to works" notice when it is opened with
                    // scrollToResult, which onNavigateToHomeWithNotification passes.
                    onNavigateToHomeWithNotification()
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp),
                shape = MaterialTheme.shapes.medium
            ) {
                Text("Go Home With Notification", style = MaterialTheme.typography.bodyLarge.copy(color = MaterialTheme.colorScheme.error))
            }

            Spacer(modifier = Modifier.height(16.dp))
            // Watch loads an ad and Show displays a loaded one; both pass the Activity only when
            // the cast above succeeded.
            RewardedAdTestSection(
                uiState = rewardedAdUiState,
                hasActivity = activity != null,
                onWatchRewardedAd = { activity?.let { rewardedAdViewModel.loadRewardedAd(it) } },
                onShowRewardedAd = { activity?.let { rewardedAdViewModel.showRewardedAd(it) } }
            )

            Spacer(modifier = Modifier.height(16.dp))
            Button(
                onClick = { onBackClick() },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp),
                shape = MaterialTheme.shapes.medium
            ) {
                Text("Go Back", style = MaterialTheme.typography.bodyLarge.copy(color = MaterialTheme.colorScheme.error))
            }
        }

        // Declared after the Column inside the Box, so it draws on top of the buttons, centred.
        AddedToWorksNotification(
            visible = showNotification,
            onDismiss = { showNotification = false },
            modifier = Modifier.align(Alignment.Center)
        )
    }

    // Credit warning dialog
    if (showCreditWarning) {
        // The dialog sits outside the animated Box, so the exit transform does not scale or fade
        // it. The percentages and price are fixed values for display only.
        CreditWarningDialog(
            creditPercentage = 20,
            discountPercentage = 40,
            pricePerWeek = "2.99",
            onUpgradeClick = {
                // Debug-only log; the debuggable flag is cached after the first check
                val debuggable = DebugLog.isDebuggable ?: run {
                    val appContext = DebugLog.appContext
                    val enabled = appContext != null &&
                        (appContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
                    DebugLog.isDebuggable = enabled
                    enabled
                }
                if (debuggable) {
                    Log.d("TestScreen", "Upgrade clicked")
                }
                showCreditWarning = false
            },
            onDismiss = {
                // Debug-only log; the debuggable flag is cached after the first check
                val debuggable = DebugLog.isDebuggable ?: run {
                    val appContext = DebugLog.appContext
                    val enabled = appContext != null &&
                        (appContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
                    DebugLog.isDebuggable = enabled
                    enabled
                }
                if (debuggable) {
                    Log.d("TestScreen", "Credit warning dismissed")
                }
                showCreditWarning = false
            }
        )
    }
}

/**
 * Has no layout of its own: its texts, spacers and buttons go straight into the caller's scrolling
 * Column.
 */
@Composable
private fun RewardedAdTestSection(
    uiState: RewardedAdTestUiState,
    hasActivity: Boolean,
    onWatchRewardedAd: () -> Unit,
    onShowRewardedAd: () -> Unit
) {
    val statusText = stringResource(id = rewardedAdStatusTextRes(uiState.status))
    // Busy covers an ad on screen, a sync in flight, and the gap after a reward is earned but
    // before syncing is flagged. While busy, neither button is enabled.
    val isRewardedAdFlowBusy = uiState.isShowing || uiState.isRewardSyncing ||
        uiState.status == RewardAdState.REWARD_EARNED
    // Loading is allowed even when an ad is already LOADED, so a tap can request a fresh ad; it is
    // blocked only while a load runs or the flow is busy.
    val canWatchRewardedAd = hasActivity && !uiState.isLoading && !isRewardedAdFlowBusy
    // Showing needs a ready ad. For example, status LOADED with isAdReady true, not showing and
    // not syncing enables this button, as long as an Activity exists.
    val canShowRewardedAd = hasActivity && uiState.isAdReady && !isRewardedAdFlowBusy && !uiState.isRewardSyncing

    Text(
        text = stringResource(id = R.string.rewarded_ad_test_status_title),
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.titleMedium
    )

    Spacer(modifier = Modifier.height(8.dp))
    Text(
        text = statusText,
        style = MaterialTheme.typography.bodyMedium
    )

    Spacer(modifier = Modifier.height(12.dp))
    Button(
        onClick = onWatchRewardedAd,
        modifier = Modifier
            .fillMaxWidth()
            .height(50.dp),
        enabled = canWatchRewardedAd,
        shape = MaterialTheme.shapes.medium
    ) {
        Text(
            text = stringResource(id = R.string.rewarded_ad_action_watch),
            style = MaterialTheme.typography.bodyLarge.copy(color = MaterialTheme.colorScheme.error)
        )
    }

    Spacer(modifier = Modifier.height(12.dp))
    Button(
        onClick = onShowRewardedAd,
        modifier = Modifier
            .fillMaxWidth()
            .height(50.dp),
        enabled = canShowRewardedAd,
        shape = MaterialTheme.shapes.medium
    ) {
        Text(
            text = stringResource(id = R.string.rewarded_ad_action_show),
            style = MaterialTheme.typography.bodyLarge.copy(color = MaterialTheme.colorScheme.error)
        )
    }
}

/**
 * Runs [callback] and returns Unit as an object, so the merged callback classes can return the
 * result from their invoke.
 */
fun invokeCallback(callback: () -> Any?): Any {
    // The callback's return value is discarded. Any exception it throws propagates before Unit is
    // returned.
    callback()
    return Unit
}
