/*
 * Turns a navigation target from the upload UI state into one navigation callback. Each of the
 * nine target kinds maps to one of three callbacks. Generating targets return home with true,
 * paywall targets open the paywall with the session id, and coin-purchase targets open the credit
 * screen with the session id. Every branch clears the pending upload before navigating, and the
 * target is then cleared so it is handled once. Debug logging is gated by a debuggable check whose
 * result is cached in DebugFlags.
 */
package com.zaldavo.goglowai.ui.screens

import android.content.pm.ApplicationInfo
import android.util.Log
import androidx.compose.runtime.State
import com.zaldavo.goglowai.ui.viewmodels.NavigationTarget
import com.zaldavo.goglowai.ui.viewmodels.PhotoUploadUiState
import com.zaldavo.goglowai.ui.viewmodels.PhotoUploadViewModel
import logging.DebugFlags

// Debug messages are only logged when the app is debuggable; the result is cached.
private fun isDebugBuild(): Boolean {
    // A cached true or false skips the flag lookup, and only null triggers it.
    val cached = DebugFlags.isDebuggable
    if (cached != null) {
        return cached
    }
    var debuggable = false
    val context = DebugFlags.appContext
    if (context != null) {
        // With no context stored, the result stays false and is still cached, so later calls keep
        // returning false even if a context is set afterwards.
        debuggable = (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
    }
    DebugFlags.isDebuggable = debuggable
    return debuggable
}

/**
 * Reads the state value once; a null target means there is nothing to do, so running again after
 * clearNavigation does nothing.
 */
internal suspend fun InputNavigationEffect(
    uploadUiState: State<PhotoUploadUiState>,
    photoUploadViewModel: PhotoUploadViewModel,
    onNavigateToHome: (Boolean) -> Unit,
    onNavigateToPaywall: (String) -> Unit,
    onNavigateToCredit: (String) -> Unit
) {
    val uiState = uploadUiState.value
    val navTarget = uiState.navigationTarget
    
    if (navTarget != null) {
        val viewModel = photoUploadViewModel
        val target = navTarget
        // The video and image variants behave exactly like their plain counterparts, differing
        // only in the log text.
        when (target) {
            is NavigationTarget.Generating -> {
                if (isDebugBuild()) {
                    Log.d("InputScreen", "任务创建成功，taskId: ${target.taskId}，返回StudioScreen并显示动画")
                }
                viewModel.clearPendingUpload()
                onNavigateToHome(true)
            }
            is NavigationTarget.GeneratingVideo -> {
                if (isDebugBuild()) {
                    Log.d("InputScreen", "视频任务创建成功，taskId: ${target.taskId}，返回StudioScreen并显示动画")
                }
                viewModel.clearPendingUpload()
                onNavigateToHome(true)
            }
            is NavigationTarget.Paywall -> {
                if (isDebugBuild()) {
                    Log.d("InputScreen", "需要订阅，导航到PaywallScreen，sessionId: ${target.sessionId}")
                }
                viewModel.clearPendingUpload()
                onNavigateToPaywall(target.sessionId)
            }
            is NavigationTarget.VideoPaywall -> {
                if (isDebugBuild()) {
                    Log.d("InputScreen", "视频任务需要订阅，导航到PaywallScreen，sessionId: ${target.sessionId}")
                }
                viewModel.clearPendingUpload()
                onNavigateToPaywall(target.sessionId)
            }
            is NavigationTarget.CoinPurchase -> {
                if (isDebugBuild()) {
                    Log.d("InputScreen", "积分不足，导航到CoinPurchaseScreen，sessionId: ${target.sessionId}")
                }
                viewModel.clearPendingUpload()
                onNavigateToCredit(target.sessionId)
            }
            is NavigationTarget.VideoCoinPurchase -> {
                if (isDebugBuild()) {
                    Log.d("InputScreen", "视频任务积分不足，导航到CoinPurchaseScreen，sessionId: ${target.sessionId}")
                }
                viewModel.clearPendingUpload()
                onNavigateToCredit(target.sessionId)
            }
            is NavigationTarget.GeneratingImage -> {
                if (isDebugBuild()) {
                    Log.d("InputScreen", "图像任务创建成功，taskId: ${target.taskId}，返回StudioScreen并显示动画")
                }
                viewModel.clearPendingUpload()
                onNavigateToHome(true)
            }
            is NavigationTarget.ImagePaywall -> {
                if (isDebugBuild()) {
                    Log.d("InputScreen", "图像任务需要订阅，导航到PaywallScreen，sessionId: ${target.sessionId}")
                }
                viewModel.clearPendingUpload()
                onNavigateToPaywall(target.sessionId)
            }
            is NavigationTarget.ImageCoinPurchase -> {
                if (isDebugBuild()) {
                    Log.d("InputScreen", "图像任务积分不足，导航到CoinPurchaseScreen，sessionId: ${target.sessionId}")
                }
                viewModel.clearPendingUpload()
                onNavigateToCredit(target.sessionId)
            }
        }
        // Runs after whichever branch was taken, so the same target is not acted on again the next
        // time this runs.
        viewModel.clearNavigation()
    }
}
