/*
 * Consumes the pending scroll request from the selection UI state. It logs the request in
 * debuggable apps, animates the lazy list to the target item and offset, clears the request in the
 * view model, and then logs that the scroll finished. The message helpers build the two log
 * strings.
 */
package com.zaldavo.goglowai.ui.screens

import android.content.pm.ApplicationInfo
import android.util.Log
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import com.zaldavo.goglowai.ui.viewmodels.PhotoSelectionViewModel
import logging.DebugFlags

internal fun scrollRequestMessage(scrollRequest: PhotoSelectionViewModel.ScrollRequest): String =
    scrollRequest.run { "执行滚动请求: targetIndex=$targetIndex, scrollOffset=$scrollOffset" }

internal const val scrollCompletedMessage: String = "滚动执行完成"

internal suspend fun scrollToRequestedItemAction(
    photoSelectionUiStateDelegate: State<PhotoSelectionViewModel.PhotoSelectionUiState>,
    listState: LazyListState,
    photoSelectionViewModel: PhotoSelectionViewModel,
) {
        // With no pending request the function returns at once and nothing is cleared.
        val scrollRequest = photoSelectionUiStateDelegate.value.scrollRequest ?: return
        // 仅在可调试的应用中输出日志，判断结果缓存于 DebugFlags
        val logScrollRequest = DebugFlags.isDebuggable
            ?: (DebugFlags.appContext?.let { (it.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0 } ?: false)
                .also { DebugFlags.isDebuggable = it }
        if (logScrollRequest) Log.d("PhotoSelectionScreen", scrollRequestMessage(scrollRequest))
        // This suspends until the animation ends. If the coroutine is cancelled here,
        // clearScrollRequest is skipped and the request stays pending.
        listState.animateScrollToItem(scrollRequest.targetIndex, scrollRequest.scrollOffset)
        photoSelectionViewModel.clearScrollRequest()
        // After the first lookup the cached DebugFlags value is reused. With no app context, false
        // is cached.
        val logScrollCompleted = DebugFlags.isDebuggable
            ?: (DebugFlags.appContext?.let { (it.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0 } ?: false)
                .also { DebugFlags.isDebuggable = it }
        if (logScrollCompleted) Log.d("PhotoSelectionScreen", scrollCompletedMessage)
    }
