/*
 * Turns a one-shot navigation target from the upload state into a screen change. The effect is
 * keyed on the target read at composition, then reads the current value again inside the block.
 * For each handled target it logs, clears the pending upload, and calls the matching callback.
 * Afterwards clearNavigation runs for any non-null target, handled or not, so the same target is
 * not acted on twice.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import com.zaldavo.goglowai.ui.viewmodels.NavigationTarget
import com.zaldavo.goglowai.ui.viewmodels.PhotoUploadUiState
import com.zaldavo.goglowai.ui.viewmodels.PhotoUploadViewModel
import logging.DebugFlags

@Composable
internal fun PhotoSelectionNavigationEffect(
    uploadUiState: State<PhotoUploadUiState>,
    photoUploadViewModel: PhotoUploadViewModel,
    onNavigateToHome: (Boolean) -> Unit,
    onNavigateToPaywall: (String) -> Unit,
    onNavigateToCredit: (String) -> Unit
) {
    val navigationTarget = uploadUiState.value.navigationTarget
    // A change to null still restarts the effect, but the let then skips all the work.
    LaunchedEffect(navigationTarget) {
        uploadUiState.value.navigationTarget?.let { target ->
            when (target) {
                is NavigationTarget.Generating -> {
                    DebugFlags.log("PhotoSelectionScreen") {
                        generatingNavigationMessage(target)
                    }
                    photoUploadViewModel.clearPendingUpload()
                    // The Boolean true is passed only for the Generating target; its meaning is
                    // decided by the caller.
                    onNavigateToHome(true)
                }

                is NavigationTarget.Paywall -> {
                    DebugFlags.log("PhotoSelectionScreen") {
                        paywallNavigationMessage(target)
                    }
                    photoUploadViewModel.clearPendingUpload()
                    onNavigateToPaywall(target.sessionId)
                }

                is NavigationTarget.CoinPurchase -> {
                    DebugFlags.log("PhotoSelectionScreen") {
                        coinPurchaseNavigationMessage(target)
                    }
                    photoUploadViewModel.clearPendingUpload()
                    onNavigateToCredit(target.sessionId)
                }

                // The studio flows' targets are not produced by template uploads.
                else -> Unit
            }
            photoUploadViewModel.clearNavigation()
        }
    }
}

/**
 * Only a Generating target is passed in here; any other subtype would make the cast throw
 * ClassCastException.
 */
private fun generatingNavigationMessage(target: NavigationTarget): String {
    val task = target as NavigationTarget.Generating
    return "任务创建成功，taskId: ${task.taskId}，返回StudioScreen并显示动画"
}

private fun paywallNavigationMessage(target: NavigationTarget): String {
    val task = target as NavigationTarget.Paywall
    return "需要订阅，导航到PaywallScreen，sessionId: ${task.sessionId}"
}

private fun coinPurchaseNavigationMessage(target: NavigationTarget): String {
    val task = target as NavigationTarget.CoinPurchase
    return "积分不足，导航到CoinPurchaseScreen，sessionId: ${task.sessionId}"
}
