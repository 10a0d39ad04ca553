/*
 * Uploads a user's video and its cover image, reusing stored copies when a record already exists
 * for the video's content hash. The function hashes the video and looks up that record, then takes
 * one of three paths: return the stored video and cover, upload only a new cover, or upload both.
 * Everything runs on the IO dispatcher under one timeout. Failures are logged and reported to
 * analytics before being thrown again.
 */
package com.zaldavo.goglowai.data

import android.content.Context
import android.net.Uri
import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import app.media.BestFrameExtractor
import logging.DebugFlags

/**
 * Status is "existing" when a stored video URL is reused and "uploaded" when a new file was sent;
 * duration, width and height pass through unchanged.
 */
suspend fun ImageUploadManager.uploadVideoWithCoverTimed(
    contentType: String?,
    context: Context,
    videoUri: Uri,
    userId: String,
    taskId: String,
    durationMs: Long,
    width: Int,
    height: Int
): VideoUploadResult {
    // 确定视频 MIME 类型（优先使用传入的类型）
    val finalContentType = contentType?.takeIf { it.isNotBlank() } ?: run {
        // Reached when contentType is null, empty or whitespace; if the resolver knows no type
        // either, "video/mp4" is used.
        context.contentResolver.getType(videoUri) ?: "video/mp4"
    }
    
    DebugFlags.log { uploadStartMessage() }
    DebugFlags.log {
        "用户ID: $userId, 任务ID: $taskId, contentType=$finalContentType"
    }
    
    try {
        // 30000 × 4 = 120000 ms bounds hashing, lookup, cover extraction and uploads together.
        return withContext(Dispatchers.IO) { withTimeout(30000L * 4) {
            // 1. 计算视频文件hash
            val hashResult = computeUriFileHash(context, videoUri, userId)
            val contentHash = hashResult.hash
            // A size of 0 or less counts as unknown and is read from the URI instead.
            val videoSize = if (hashResult.size > 0) hashResult.size else resolveUriSize(context, videoUri)

            // 2. 检查文件是否已存在
            val existingFile = getExistingFileInfo(contentHash, userId)
            val existingCoverUrl = existingFile?.coverUrl
            // The fast path needs a record, a download URL and a non-blank cover URL; a record
            // with a URL but no usable cover goes on to step 3.
            if (existingFile != null &&
                (existingFile.downloadUrl != null) &&
                existingCoverUrl?.isNotBlank() == true
            ) {
                updateFileUsage(contentHash, userId)
                updateFileVideoMetadata(
                    hash = contentHash,
                    userId = userId,
                    contentType = existingFile.contentType ?: finalContentType,
                    durationMs = durationMs,
                    width = width,
                    height = height
                )
                DebugFlags.log { existingFileMessage(existingFile) }
                // A stored size of 0 or less falls back to the size computed above.
                return@withTimeout VideoUploadResult(
                    taskId = taskId,
                    uploadUrl = existingFile.downloadUrl,
                    coverUrl = existingCoverUrl,
                    contentType = existingFile.contentType ?: finalContentType,
                    size = if (existingFile.size > 0) existingFile.size else videoSize,
                    width = width,
                    height = height,
                    durationMs = durationMs,
                    status = "existing"
                )
            }

            // 3. 本地提取视频封面并上传
            // 视频处理里耗时的操作(IO)转到 IO 线程执行
            val bestFrame = withContext(Dispatchers.IO) {
                BestFrameExtractor(context, videoUri, durationMs).extractBestFrame()
            }
            // With no frame there is no cover, so the whole upload fails; the generic catch logs
            // this and throws it again.
            if (bestFrame == null) {
                throw IllegalStateException("Unable to extract video cover")
            }
            // For task abc the cover is uploaded under abc_cover.
            val coverItem = uploadImage(
                bitmap = bestFrame,
                userId = userId,
                taskId = "${taskId}_cover",
                context = context,
                source = ImageSource.PhotoDanceCover
            )

            // 4. 上传视频文件（或复用已存在文件）
            if (existingFile != null && existingFile.downloadUrl != null) {
                // Reached only when the stored video has a URL but a null or blank cover; the
                // video is not sent again, and the new cover URL is written into its metadata.
                updateFileUsage(contentHash, userId)
                updateFileVideoMetadata(
                    hash = contentHash,
                    userId = userId,
                    coverUrl = coverItem.uploadUrl,
                    contentType = existingFile.contentType ?: finalContentType,
                    durationMs = durationMs,
                    width = width,
                    height = height
                )
                DebugFlags.log { existingWithCoverMessage(existingFile) }
                return@withTimeout VideoUploadResult(
                    taskId = taskId,
                    uploadUrl = existingFile.downloadUrl,
                    coverUrl = coverItem.uploadUrl,
                    contentType = existingFile.contentType ?: finalContentType,
                    size = if (existingFile.size > 0) existingFile.size else videoSize,
                    width = width,
                    height = height,
                    durationMs = durationMs,
                    status = "existing"
                )
            } else {
                // The result keeps the content type and size resolved here, not stored values.
                val uploadUrl = uploadNewVideoFile(
                    context = context,
                    uri = videoUri,
                    hash = contentHash,
                    userId = userId,
                    contentType = finalContentType,
                    size = videoSize,
                    coverUrl = coverItem.uploadUrl,
                    durationMs = durationMs,
                    width = width,
                    height = height
                )
                return@withTimeout VideoUploadResult(
                    taskId = taskId,
                    uploadUrl = uploadUrl,
                    coverUrl = coverItem.uploadUrl,
                    contentType = finalContentType,
                    size = videoSize,
                    width = width,
                    height = height,
                    durationMs = durationMs,
                    status = "uploaded"
                )
            }
        } }
    } catch (e: TimeoutCancellationException) {
        // This catch must stay above the generic one, which would otherwise also match the timeout
        // exception.
        Log.e("MiraLog", uploadTimeoutMessage(e), e)
        analyticsManager.trackFileUploadError("视频上传超时")
        // Callers get a plain Exception with a readable message instead of a cancellation
        // exception.
        throw Exception("Video upload timeout, please check network connection and try again")
    } catch (e: Exception) {
        Log.e("MiraLog", uploadFailureMessage(e), e)
        analyticsManager.trackFileUploadError("视频上传异常: ${e.javaClass.simpleName}")
        throw e
    }
}

internal fun uploadFailureMessage(e: Exception): String = "视频上传失败: ${e.message}"

internal fun uploadStartMessage(): String = "=== 开始上传 Photo Dance 视频 ==="

internal fun uploadTimeoutMessage(e: TimeoutCancellationException): String = "视频上传超时: ${e.message}"

/**
 * Logged when the stored video is reused with a newly uploaded cover.
 */
internal fun existingWithCoverMessage(info: ImageUploadManager.ExistingFileInfo): String =
    "视频文件已存在，补齐封面后返回URL: ${info.downloadUrl}"

internal fun existingFileMessage(info: ImageUploadManager.ExistingFileInfo): String =
    "视频文件已存在，直接返回URL: ${info.downloadUrl}"
