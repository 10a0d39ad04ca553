/*
 * Turns the navigation target in the photo upload UI state into a single screen change. For a
 * generating, paywall or coin purchase target, it clears the pending upload on the view model and
 * calls the matching callback: home gets true so the animation shows, and the other two get the
 * target's session id. After any non-null target, including kinds with no branch, it calls
 * clearNavigation so the same target is not handled again. Debug logging depends on a debuggable
 * check that is cached in DebugFlags.
 */
package com.zaldavo.goglowai.ui.screens

import android.content.pm.ApplicationInfo
import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import com.zaldavo.goglowai.ui.viewmodels.NavigationTarget
import com.zaldavo.goglowai.ui.viewmodels.PhotoUploadUiState
import com.zaldavo.goglowai.ui.viewmodels.PhotoUploadViewModel
import logging.DebugFlags

/**
 * 导航副作用处理
 * 
 * 处理上传后的导航逻辑，包括：
 * - 自动导航到首页（触发动画）
 * - 导航到订阅页面
 * - 导航到积分购买页面
 * 
 * @param uploadUiState 上传UI状态
 * @param photoUploadViewModel PhotoUploadViewModel实例
 * @param onNavigateToHome 导航到首页回调，参数为是否需要显示动画
 * @param onNavigateToPaywall 导航到Paywall回调
 * @param onNavigateToCredit 导航到积分购买页面回调
 */
@Composable
fun PhotoPreviewNavigationEffect(
    uploadUiState: State<PhotoUploadUiState>,
    photoUploadViewModel: PhotoUploadViewModel,
    onNavigateToHome: (showAnimation: Boolean) -> Unit,
    onNavigateToPaywall: (String) -> Unit,
    onNavigateToCredit: (String) -> Unit
) {
    // Runs again whenever the target changes; clearing it to null also runs the effect, which then
    // does nothing.
    LaunchedEffect(uploadUiState.value.navigationTarget) {
        uploadUiState.value.navigationTarget?.let { target ->
            when (target) {
                is NavigationTarget.Generating -> {
                    if (isDebugLoggingEnabled()) {
                        Log.d("PhotoPreviewScreen", "任务创建成功，taskId: ${target.taskId}，返回StudioScreen并显示动画")
                    }
                    photoUploadViewModel.clearPendingUpload()
                    onNavigateToHome(true)
                }
                is NavigationTarget.Paywall -> {
                    if (isDebugLoggingEnabled()) {
                        Log.d("PhotoPreviewScreen", "需要订阅，导航到PaywallScreen，sessionId: ${target.sessionId}")
                    }
                    photoUploadViewModel.clearPendingUpload()
                    onNavigateToPaywall(target.sessionId)
                }
                is NavigationTarget.CoinPurchase -> {
                    if (isDebugLoggingEnabled()) {
                        Log.d("PhotoPreviewScreen", "积分不足，导航到CoinPurchaseScreen，sessionId: ${target.sessionId}")
                    }
                    photoUploadViewModel.clearPendingUpload()
                    onNavigateToCredit(target.sessionId)
                }
                else -> {}
            }
            photoUploadViewModel.clearNavigation()
        }
    }
}

/**
 * 调试日志仅在可调试构建中输出；结果在首次判断后缓存
 */
private fun isDebugLoggingEnabled(): Boolean {
    // Once a value is cached, it is returned, so the application flags are read only while the
    // cache is empty.
    DebugFlags.isDebuggable?.let { return it }
    val context = DebugFlags.context
    // If no context is set yet, false is computed and cached, so later calls return false even
    // after a context appears.
    val debuggable = context != null &&
        (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
    DebugFlags.isDebuggable = debuggable
    return debuggable
}
