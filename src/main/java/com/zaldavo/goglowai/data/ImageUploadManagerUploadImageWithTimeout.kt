/*
 * Wraps the upload pipeline with logging, a background dispatcher and a time limit. Before
 * rethrowing, it records each failure with the analytics manager, so callers get either the
 * pipeline's result or an exception.
 */
package com.zaldavo.goglowai.data

import android.content.Context
import android.graphics.Bitmap
import android.util.Log

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

import logging.DebugFlags as AppLog

private fun getStartLogMessage() = "=== 开始上传图片 ==="

private fun getBitmapSizeLogMessage(bitmap: Bitmap) =
        "图片尺寸: ${bitmap.width}x${bitmap.height}"

private fun getTimeoutLogMessage(e: TimeoutCancellationException) =
        "图片上传超时: ${e.message}"

private fun getUploadFailureLogMessage(e: Exception) = "图片上传失败: ${e.message}"

private fun getImageSourceLogMessage(imageSource: ImageSource) =
        "图片来源: ${imageSource.toLogValue()}"

suspend fun ImageUploadManager.uploadImageWithTimeout(
        userId: String,
        taskId: String,
        bitmap: Bitmap,
        imageSource: ImageSource,
        context: Context,
): ImageUploadResult {
    AppLog.d { getStartLogMessage() }
    AppLog.d { "用户ID: $userId, 任务ID: $taskId" }
    AppLog.d { getBitmapSizeLogMessage(bitmap) }
    AppLog.d { getImageSourceLogMessage(imageSource) }

    // The pipeline runs on Dispatchers.IO and is cancelled after 60000 ms (60 seconds); the start
    // logs above fall outside that limit.
    return try {
        // 设置60秒超时
        withContext(Dispatchers.IO) { withTimeout(60000) { uploadImageSteps(bitmap, taskId, userId, context, imageSource) } }
    } catch (e: TimeoutCancellationException) {
        // TimeoutCancellationException is itself an Exception, so this catch must stay before the
        // general one; a timeout is rethrown as a new generic Exception with a user-facing
        // message.
        Log.e("MiraLog", getTimeoutLogMessage(e), e)
        analyticsManager.trackFileUploadError("上传流程超时")
        throw Exception("Upload timeout, please check network connection and try again")
    } catch (e: Exception) {
        Log.e("MiraLog", getUploadFailureLogMessage(e), e)
        analyticsManager.trackFileUploadError("上传流程异常: ${e.javaClass.simpleName}")
        // Other failures are rethrown unchanged, so callers still see the original exception type.
        throw e
    }
}
