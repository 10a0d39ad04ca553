/*
 * Turns the one-shot navigation target in the PhotoDance UI state into a call to one of the
 * caller-supplied callbacks. A GeneratingVideo target goes home with refresh requested, after an
 * optional debug log of its task id. The paywall and coin-purchase targets forward their session
 * id. Afterwards clearNavigation resets the target so it is not handled again.
 */
package com.zaldavo.goglowai.ui.screens

import android.content.pm.ApplicationInfo
import android.util.Log
import androidx.compose.runtime.State
import logging.DebugFlags as AppLog
import com.zaldavo.goglowai.ui.viewmodels.NavigationTarget
import com.zaldavo.goglowai.ui.viewmodels.NavigationTarget.GeneratingVideo
import com.zaldavo.goglowai.ui.viewmodels.NavigationTarget.VideoCoinPurchase
import com.zaldavo.goglowai.ui.viewmodels.NavigationTarget.VideoPaywall
import com.zaldavo.goglowai.ui.viewmodels.PhotoDanceUiState
import com.zaldavo.goglowai.ui.viewmodels.PhotoDanceViewModel

private const val TAG_PHOTO_DANCE = "PhotoDanceScreen"

/**
 * 生成视频任务创建成功时的调试日志内容。
 */
fun NavigationTarget.describeGeneratingVideo(): String {
    // The receiver must be a GeneratingVideo; any other NavigationTarget makes this cast throw
    // ClassCastException.
    return "Photo Dance 任务创建成功，taskId=${(this as GeneratingVideo).taskId}"
}

/**
 * 根据 uiState 中的 navigationTarget 执行对应的页面跳转，处理后清除导航目标。
 */
internal inline fun PhotoDanceViewModel.navigateFromPhotoDance(
    uiState: State<PhotoDanceUiState>,
    crossinline onNavigateToHome: (refresh: Boolean) -> Unit,
    crossinline onNavigateToPaywall: (sessionId: String) -> Unit,
    crossinline onNavigateToCredit: (sessionId: String) -> Unit,
) {
    // Reading the state once keeps the target check and dispatch on the same snapshot.
    val snapshot = uiState.value
    snapshot.navigationTarget?.let { target ->
        when (target) {
            is GeneratingVideo -> {
                // 仅在可调试包中输出日志，结果缓存在 AppLog 中
                val debuggable = AppLog.debuggable ?: run {
                    // Without an appContext the result is false, and that false is cached too, so
                    // later calls skip the check.
                    val context = AppLog.appContext
                    val value = context != null &&
                        (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
                    AppLog.debuggable = value
                    value
                }
                if (debuggable) {
                    Log.d(TAG_PHOTO_DANCE, target.describeGeneratingVideo())
                }
                // Passing true asks the home screen to refresh.
                onNavigateToHome(true)
            }
            is VideoPaywall -> onNavigateToPaywall(target.sessionId)
            is VideoCoinPurchase -> onNavigateToCredit(target.sessionId)
            else -> Unit
        }
        // This runs for every non-null target, including ones that fall to the else branch; a null
        // target skips the whole block.
        clearNavigation()
    }
}
