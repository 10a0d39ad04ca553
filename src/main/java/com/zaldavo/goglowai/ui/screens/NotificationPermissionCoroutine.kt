/*
 * Decides after a 3-second wait whether to show the notification permission handler: the handler
 * flag is cleared at once, then set to true only if the permission flag is still true once the
 * delay ends.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import logging.DebugFlags

/**
 * 通知权限协程管理器
 * 专门管理StudioScreen中通知权限处理的协程逻辑
 */
object NotificationPermissionCoroutine {
    
    /**
     * 启动通知权限请求协程
     * 先隐藏通知处理器，延迟3秒后若仍需处理通知权限且处于当前页面，则显示通知处理器
     */
    suspend fun launchNotificationPermission(
        showNotificationHandler: MutableState<Boolean>,
        shouldHandleNotificationPermission: MutableState<Boolean>,
        isCurrentScreen: Boolean
    ) {
        // 只有在需要处理通知权限且处于当前页面时才进行操作
        showNotificationHandler.value = false
        // isCurrentScreen is a plain Boolean captured at call time, so only the MutableState flag
        // can change between the two checks.
        if (shouldHandleNotificationPermission.value && isCurrentScreen) {
            DebugFlags.log { "StudioScreen: 准备延迟3秒处理通知权限" }
            
            // 延迟3秒
            delay(3000L)
            
            // 只有在权限仍然需要时才请求
            if (shouldHandleNotificationPermission.value && isCurrentScreen) {
                // Re-reading the state after the delay lets a flag cleared meanwhile keep the
                // handler hidden, and cancelling the calling coroutine during delay also stops it.
                DebugFlags.log { "StudioScreen: 3秒后开始处理通知权限" }
                showNotificationHandler.value = true
            }
        }
    }
}
