/*
 * Switches the home screen's side effects when it becomes, or stops being, the current screen. On
 * entry it logs a page view, may turn on notification-permission handling and schedules a delayed
 * player restore. On exit it cancels that restore and stops all players. One file-level job is
 * shared by every call, so only the latest restore can run.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.runtime.MutableState
import app.device.messages.PagePlayerPool
import logging.DebugFlags
import app.media.OnboardingFlags
import com.zaldavo.goglowai.ui.viewmodels.AnalyticsViewModel
import com.zaldavo.goglowai.ui.viewmodels.TemplateViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Top-level and private, so one instance is shared by all calls; it holds the restore scheduled by
 * the most recent entry.
 */
private var pendingRestoreJob: Job? = null

fun runScreenEntryEffects(isCurrentScreen: Boolean, analyticsViewModel: AnalyticsViewModel, viewModel: TemplateViewModel, coroutineScope: CoroutineScope, pageVideoPlayerPool: PagePlayerPool, shouldHandleNotificationPermission: MutableState<Boolean>) {
    DebugFlags.log { "StudioScreen 状态变化: isCurrentScreen = $isCurrentScreen" }
    if (isCurrentScreen) {
        DebugFlags.log { "StudioScreen 变为当前屏幕" }
        analyticsViewModel.logPageShow("首页", extraInfo = viewModel.homeType.value)
        // The flag is set only while it is false and the onboarding flag is clear;
        // handleNewUserGuide clears the onboarding flag.
        if (!shouldHandleNotificationPermission.value && !OnboardingFlags.flag) {
            DebugFlags.log { "StudioScreen: 页面恢复，开始处理通知权限" }
            shouldHandleNotificationPermission.value = true
        }
        // Resume the page's video players after a short delay
        pendingRestoreJob?.cancel()
        pendingRestoreJob = coroutineScope.launch {
            // Leaving cancels this, so restoreAll does not run after stopAll.
            delay(800L)
            pageVideoPlayerPool.restoreAll()
        }
    } else {
        pendingRestoreJob?.cancel()
        pendingRestoreJob = null
        pageVideoPlayerPool.stopAll()
        DebugFlags.log { "StudioScreen 离开当前屏幕" }
    }
}
