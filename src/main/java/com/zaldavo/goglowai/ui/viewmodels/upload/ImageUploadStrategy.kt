/*
 * Runs an image-editing AI task. It holds a prompt, the user's selected photos, the upload service
 * and an optional credit amount. createTask passes the photo ids and image URLs it is given,
 * together with the prompt and credit, to the service's image subscription-and-task call, which
 * returns a flow. handleResult maps such a flow to a navigation target through the shared AI
 * mapper, using the fixed AI_IMAGE kind.
 */
package com.zaldavo.goglowai.ui.viewmodels.upload

import android.content.pm.ApplicationInfo
import android.util.Log
import com.zaldavo.goglowai.data.ImageSource
import com.zaldavo.goglowai.data.PhotoSelectionItem
import com.zaldavo.goglowai.data.PhotoUploadService
import com.zaldavo.goglowai.data.upload.TaskKind
import com.zaldavo.goglowai.ui.viewmodels.NavigationTarget
import logging.DebugFlags as DebugLogger

/**
 * 图像编辑任务策略
 *
 * 职责：
 * - 处理图像类型的任务上传
 * - 需要用户选择图片和输入提示词
 * - 将任务结果映射为导航目标
 */
class ImageUploadStrategy(
    private val prompt: String,
    private val selectedItems: List<PhotoSelectionItem>,
    private val photoUploadService: PhotoUploadService,
    private val requiredCredit: Long? = null
) : UploadStrategy {

    /**
     * This fixed kind drives both imageSource and the image branches chosen by the navigation
     * mapper.
     */
    private val taskKind: TaskKind = TaskKind.AI_IMAGE

    override val imageSource: ImageSource
        get() = taskKind.toImageSource()

    /**
     * selectedItems is used here only for its count in the log; the ids and URLs actually sent
     * come from the caller's arguments.
     */
    override suspend fun createTask(
        photoIds: String,
        imageUrls: List<String>
    ): PhotoUploadService.UploadFlow? {
        // 仅在可调试构建中输出日志，结果缓存于 DebugLogger
        val debugEnabled = DebugLogger.debuggable ?: (DebugLogger.appContext?.let {
            (it.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        } ?: false).also { DebugLogger.debuggable = it }
        if (debugEnabled) {
            Log.d(logTag, "开始创建图像任务，所需积分: $requiredCredit，图片数量: ${selectedItems.size}")
        }

        // requiredCredit is passed on unchanged, including when it is null.
        return photoUploadService.processSubscriptionAndTaskForImage(
            photoIds,
            imageUrls,
            prompt,
            requiredCredit
        )
    }

    override val logTag: String
        get() = "ImageUploadStrategy"

    override fun handleResult(result: PhotoUploadService.UploadFlow): NavigationTarget? {
        // taskLabel is only the word placed in the mapper's debug log messages; it does not affect
        // which target is chosen.
        return result.toAiNavigationTarget(
            taskKind = taskKind,
            taskLabel = "图像",
            logTag = logTag
        )
    }
}
