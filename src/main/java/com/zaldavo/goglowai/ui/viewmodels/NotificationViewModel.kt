/*
 * Sets up push notifications for a signed-in user. It fetches the FCM token through
 * NotificationManager, keeps it in uiState, saves it to the user's document and can subscribe the
 * user to topics. initializedUserId remembers the last user whose token was saved.
 * onPermissionGranted and refreshFCMToken both run initializeNotification in viewModelScope.
 */
package com.zaldavo.goglowai.ui.viewmodels

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.notification.NotificationManager
import com.zaldavo.goglowai.data.UserDocumentService
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.DebugFlags

/**
 * Push notifications: once the permission is granted, fetches the FCM token, stores it in the
 * user's document and subscribes the user to the notification topics.
 */
@HiltViewModel
class NotificationViewModel @Inject constructor(
    private val notificationManager: NotificationManager,
    private val userDocumentService: UserDocumentService
) : ViewModel() {

    data class NotificationUiState(
        val fcmToken: String? = null,
        val error: String? = null
    )

    private val _uiState = MutableStateFlow(NotificationUiState())
    val uiState: StateFlow<NotificationUiState> = _uiState.asStateFlow()

    // The user whose token and topics were already set up, so repeated grants do not redo it.
    private var initializedUserId: String? = null

    fun onPermissionGranted(userId: String) {
        DebugFlags.log(TAG) { "通知权限已授予，初始化通知 | userId=$userId" }
        // Skipped only when this user's token was saved and a token is held. A failed save leaves
        // initializedUserId unchanged, so a later grant retries.
        if (initializedUserId == userId && _uiState.value.fcmToken != null) {
            DebugFlags.log(TAG) { "FCM Token 已上传，跳过初始化 | userId=$userId" }
            return
        }
        initializeNotification(userId, subscribeTopics = true)
    }

    fun refreshFCMToken(userId: String) {
        // Topics are subscribed again only when the user differs from the last one whose token was
        // saved.
        initializeNotification(userId, subscribeTopics = initializedUserId != userId)
    }

    private fun initializeNotification(userId: String, subscribeTopics: Boolean) {
        viewModelScope.launch {
            val token = notificationManager.getFCMToken()
            // With no token, the error is set and nothing is saved or subscribed.
            if (token == null) {
                Log.e(TAG, "获取 FCM Token 失败 | userId=$userId")
                _uiState.update { it.copy(error = "Failed to get notification token") }
                return@launch
            }
            // The token reaches uiState before the save, so it is set even when saving fails.
            _uiState.update { it.copy(fcmToken = token, error = null) }
            userDocumentService.updateFcmToken(userId, token)
                .onSuccess {
                    DebugFlags.log(TAG) { "FCM Token 已保存 | userId=$userId" }
                    initializedUserId = userId
                }
                .onFailure { e -> _uiState.update { it.copy(error = e.message ?: "Failed to save notification token") } }
            // Runs whether or not the save succeeded.
            if (subscribeTopics) {
                notificationManager.subscribeToUserTopics(userId)
            }
        }
    }

    companion object {
        private const val TAG = "NotificationViewModel"
    }
}
