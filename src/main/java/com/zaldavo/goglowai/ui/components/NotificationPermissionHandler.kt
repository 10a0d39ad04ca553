/*
 * Connects the notification permission state to NotificationViewModel for the signed-in user, and
 * does nothing until the auth state carries a user id. On Android 13+ it asks for
 * POST_NOTIFICATIONS at most once per process, and calls onPermissionGranted whenever the grant or
 * the user id changes while permission is held. On older versions it calls refreshFCMToken
 * whenever the user id changes.
 */
package com.zaldavo.goglowai.ui.components

import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.zaldavo.goglowai.auth.UserViewModel
import com.zaldavo.goglowai.ui.viewmodels.NotificationViewModel
import logging.logDebug
import notifications.NotificationPermissionRequest

/**
 * 通知权限处理组件
 * 仅在 Android 13+ 上处理运行时权限，Android 12 及以下直接初始化 FCM
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun NotificationPermissionHandler(
    notificationViewModel: NotificationViewModel,
    userViewModel: UserViewModel
) {
    val userState by userViewModel.authState.collectAsStateWithLifecycle()
    // A null id (no profile yet) makes every branch below skip initialisation until the id
    // appears.
    val userId = userState.userProfile?.userId

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // Android 13+ 使用 POST_NOTIFICATIONS 权限
        val notificationState = rememberPermissionState(
            "android.permission.POST_NOTIFICATIONS"
        )

        val granted = notificationState.status.isGranted

        // 权限变化时更新 ViewModel
        LaunchedEffect(granted, userId) {
            if (notificationState.status.isGranted) {
                userId?.let {
                    logDebug { "[FCM][Handler] 权限已授予，初始化通知 | userId=$it" }
                    // If permission was already held on first entry, the startup effect below also
                    // reaches onPermissionGranted, so it can run twice for one user.
                    notificationViewModel.onPermissionGranted(it)
                }
            }
        }

        // 首次进入时：未授权且本进程尚未请求过则请求，已授权则直接初始化
        LaunchedEffect(Unit) {
            if (!notificationState.status.isGranted) {
                if (!NotificationPermissionRequest.requested) {
                    // The flag is set before launching, so recomposition or re-entering the screen
                    // does not prompt again.
                    NotificationPermissionRequest.requested = true
                    logDebug { "[FCM][Handler] 请求通知权限" }
                    // The user's answer updates notificationState.status, which changes granted
                    // and re-runs the first effect.
                    notificationState.launchPermissionRequest()
                }
            } else {
                userId?.let {
                    logDebug { "[FCM][Handler] 权限已存在，初始化通知 | userId=$it" }
                    notificationViewModel.onPermissionGranted(it)
                }
            }
        }
    } else {
        // Android 12 及以下：不需要运行时权限，直接初始化
        LaunchedEffect(userId) {
            userId?.let {
                logDebug { "[FCM][Handler] Android 12及以下，直接初始化通知 | userId=$it" }
                notificationViewModel.refreshFCMToken(it)
            }
        }
    }
}
