/*
 * Video-generation upload strategy: createTask hands the prompt, the photos' frame types and an
 * optional credit cost to PhotoUploadService, and handleResult turns the returned flow into a
 * navigation target. handleResult and imageSource both derive from one AI_VIDEO task kind.
 */
package com.zaldavo.goglowai.ui.viewmodels.upload

import android.content.pm.ApplicationInfo
import android.util.Log
import com.zaldavo.goglowai.data.ImageSource
import com.zaldavo.goglowai.data.PhotoSelectionItem
import com.zaldavo.goglowai.data.PhotoUploadService
import com.zaldavo.goglowai.data.upload.TaskKind
import com.zaldavo.goglowai.ui.viewmodels.NavigationTarget
import logging.DebugFlags as DebugLog

/**
 * 视频生成上传策略
 */
class VideoUploadStrategy(
    private val prompt: String,
    private val selectedItems: List<PhotoSelectionItem>,
    private val photoUploadService: PhotoUploadService,
    private val requiredCredit: Long? = null // 传递积分消耗
) : UploadStrategy {
    override val logTag = "VideoUploadStrategy"
    /**
     * Single task kind read by both handleResult and imageSource, so the navigation target and the
     * reported source match.
     */
    private val taskKind = TaskKind.AI_VIDEO

    override suspend fun createTask(userId: String, imageUrls: List<String>): PhotoUploadService.UploadFlow? {
        // 调试日志仅在可调试构建中输出，结果缓存
        val debuggable = DebugLog.isDebuggable ?: run {
            // The flag is computed once and stored in the shared DebugLog.isDebuggable; if
            // appContext is still null, false is cached and later calls reuse it.
            val context = DebugLog.appContext
            val value = context != null &&
                (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
            DebugLog.isDebuggable = value
            value
        }
        if (debuggable) Log.d(logTag, "开始创建视频任务，提示词: $prompt, 所需积分: $requiredCredit")
        // One frame type per selected item, in selection order; items without one are skipped.
        val frameTypes = selectedItems.mapNotNull { it.frameType }
        // A null requiredCredit is forwarded as is, and a null flow from the service goes straight
        // back to the caller.
        return photoUploadService.processSubscriptionAndTaskForVideo(userId, imageUrls, prompt, frameTypes, requiredCredit)
    }

    override fun handleResult(result: PhotoUploadService.UploadFlow): NavigationTarget? {
        // Mapping to the next page is delegated to the shared extension, given the task kind, the
        // "视频" label and the log tag; it may return null.
        return result.toAiNavigationTarget(
            taskKind,
            "视频",
            logTag
        )
    }

    /**
     * Recomputed from taskKind on every read.
     */
    override val imageSource: ImageSource
        get() = taskKind.toImageSource()
}
