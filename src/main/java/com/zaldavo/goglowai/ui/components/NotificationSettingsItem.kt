/*
 * Renders a push notification settings row from the notification view model's state plus the
 * runtime POST_NOTIFICATIONS permission, in a full card form and a compact form. Both composables
 * derive the same two values: whether permission is granted (taken as true below API 33) and
 * whether notifications are enabled, meaning permission plus a non-null FCM token. Neither
 * composable writes to the view model. The only action either one takes is launching the system
 * permission request, either from a row tap or from turning the switch on while permission is
 * missing.
 */
package com.zaldavo.goglowai.ui.components

import android.Manifest
import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.ui.viewmodels.NotificationViewModel
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.permissions.isGranted
import androidx.compose.foundation.clickable

/**
 * Push 通知开关组件
 * 简洁的通知设置项，显示通知权限与 FCM 状态
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun NotificationSettingsItem(
    notificationViewModel: NotificationViewModel,
    modifier: Modifier = Modifier
) {
    // Collecting with lifecycle awareness stops reading the state flow while the host lifecycle is
    // below STARTED. Each new uiState value recomposes the item.
    val uiState by notificationViewModel.uiState.collectAsStateWithLifecycle()
    
    // 通知权限状态
    val notificationPermissionState = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // POST_NOTIFICATIONS is a runtime permission only from API 33 onward. On older releases
        // the state stays null, and the later safe calls and elvis treat notifications as
        // permitted.
        rememberPermissionState(Manifest.permission.POST_NOTIFICATIONS)
    } else {
        null
    }
    
    // 决定开关状态：只有当权限授予且FCM token可用时才显示为开启
    val hasPermission = notificationPermissionState?.status?.isGranted ?: true
    // Enabled is recomputed on every recomposition rather than stored. For example, permission
    // granted with the token still null gives false, so the switch shows off.
    val isNotificationEnabled = hasPermission && uiState.fcmToken != null
    
    Card(
        modifier = modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surface
        )
    ) {
        // The row is clickable only while permission is missing. Below API 33, or once permission
        // is granted, taps on the row do nothing and only the switch reacts.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(enabled = !hasPermission) { 
                    // 点击整行时触发权限请求
                    if (!hasPermission) {
                        notificationPermissionState?.launchPermissionRequest()
                    }
                }
                .padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 图标
            Image(
                painter = painterResource(id = R.drawable.notification),
                contentDescription = "通知",
                modifier = Modifier.size(24.dp)
            )
            
            Spacer(modifier = Modifier.width(16.dp))
            
            // Weight 1 lets the text column take all the width left after the icon and spacer,
            // which pushes the switch to the end of the row.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top
            ) {
                Text(
                    text = "Push Notifications",
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    color = MaterialTheme.colorScheme.onSurface
                )
                
                // 状态描述
                Text(
                    text = when {
                        // Branch order sets priority: a missing permission wins over a missing
                        // token, so a device lacking both shows the permission prompt. Granted
                        // permission with a null token shows Initializing.
                        !hasPermission -> "Tap to enable notification permissions"
                        uiState.fcmToken == null -> "Initializing..."
                        isNotificationEnabled -> "Receive task completion and important update notifications"
                        else -> "Notifications disabled"
                    },
                    fontSize = 14.sp,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
                
                // 错误信息（如果有）
                if (uiState.error != null) {
                    // The error is read again with !! because uiState is a delegated property,
                    // which Kotlin will not smart cast after the null check.
                    Text(
                        text = uiState.error!!,
                        fontSize = 12.sp,
                        color = MaterialTheme.colorScheme.error,
                        modifier = Modifier.padding(top = 4.dp)
                    )
                }
            }
            
            // 开关
            Switch(
                checked = isNotificationEnabled,
                onCheckedChange = { enabled ->
                    if (enabled) {
                        // 用户想要开启通知
                        if (!hasPermission) {
                            // 请求权限
                            notificationPermissionState?.launchPermissionRequest()
                        }
                    }
                },
                enabled = true
            )
        }
    }
}

/**
 * 简化的开关组件
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun SimpleNotificationToggle(
    notificationViewModel: NotificationViewModel,
    modifier: Modifier = Modifier
) {
    val uiState by notificationViewModel.uiState.collectAsStateWithLifecycle()
    
    val notificationPermissionState = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        rememberPermissionState(Manifest.permission.POST_NOTIFICATIONS)
    } else {
        null
    }
    
    // A null permission state (API below 33) falls through the elvis to true, so the compact
    // toggle never asks for permission on those releases.
    val hasPermission = notificationPermissionState?.status?.isGranted ?: true
    // This is the same rule as the card version: the switch is on only with permission and a
    // non-null FCM token.
    val isEnabled = hasPermission && uiState.fcmToken != null
    
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(enabled = !hasPermission) { 
                // 点击整行时触发权限请求
                if (!hasPermission) {
                    notificationPermissionState?.launchPermissionRequest()
                }
            }
            .padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1 makes the label fill the row so the switch sits at the end.
        Text(
            text = "Push Notifications",
            fontSize = 16.sp,
            color = MaterialTheme.colorScheme.onSurface,
            modifier = Modifier.weight(1f)
        )
        
        // Turning the switch off runs no code, and nothing here changes the derived checked value.
        // The switch keeps showing the state computed from permission and token.
        Switch(
            checked = isEnabled,
            onCheckedChange = { enabled ->
                if (enabled && !hasPermission) {
                    notificationPermissionState?.launchPermissionRequest()
                }
            },
            enabled = true
        )
    }
}
