/*
 * Runs the upload pipeline for one task as an ImageUploadManager extension: it validates the
 * inputs, compresses the bitmap, hashes the compressed bytes together with the user ID, and then
 * either reuses a stored URL or uploads the file. Each step is logged through the message builders
 * declared above. The third field of the result records which branch ran: "existing" or
 * "uploaded".
 */
package com.zaldavo.goglowai.data

import android.content.Context
import android.graphics.Bitmap

import logging.DebugFlags as AppLog

internal fun getStepOneLogMessage() = "步骤1: 验证输入参数"

internal fun getParamsPassedLogMessage() = "参数验证通过"

internal fun getStepTwoLogMessage() = "步骤2: 计算文件哈希值"

internal fun getFileHashLogMessage(fileHash: String) = "文件哈希值: $fileHash"

internal fun getStepThreeLogMessage() = "步骤3: 检查文件是否已存在"

internal fun getExistingUrlLogMessage(existingUrl: String) = "文件已存在，直接返回URL: $existingUrl"

internal fun getStepFourLogMessage() = "步骤4: 上传新文件"

internal fun getUploadSuccessLogMessage(result: String) = "图片上传成功: $result"

internal fun getStepFiveLogMessage() = "步骤5: 构建返回结果"

internal fun getCompletedLogMessage(taskId: String) = "=== 图片上传完成 === 任务ID: $taskId"

internal suspend fun ImageUploadManager.uploadImageSteps(
        bitmap: Bitmap,
        taskId: String,
        userId: String,
        context: Context,
        imageSource: ImageSource,
): ImageUploadResult {
    AppLog.d { getStepOneLogMessage() }

    // 参数验证
    validateUploadParameters(bitmap, taskId, userId)
    AppLog.d { getParamsPassedLogMessage() }

    // 压缩图片（带重试机制）
    AppLog.d { getStepTwoLogMessage() }
    // Compression runs before hashing, so the hash and any later upload both use the same
    // compressed bytes.
    val compressedData = compressImageWithRetry(bitmap)

    // 生成文件哈希值用于去重检测
    val fileHash = computeFileHash(compressedData, userId)
    AppLog.d { getFileHashLogMessage(fileHash) }

    // 检查文件是否已存在
    AppLog.d { getStepThreeLogMessage() }
    // A non-null URL ends the pipeline here: file usage is updated first, and no upload runs.
    checkFileExists(fileHash, userId)?.let { existingUrl ->
        AppLog.d { getExistingUrlLogMessage(existingUrl) }
        updateFileUsage(fileHash, userId)
        return ImageUploadResult(taskId, existingUrl, "existing")
    }

    // 上传新文件
    AppLog.d { getStepFourLogMessage() }
    // This line is only reached when no existing URL was found for this hash and user.
    val downloadUrl = uploadNewFile(compressedData, fileHash, userId, context, imageSource)
    AppLog.d { getUploadSuccessLogMessage(downloadUrl) }

    // 构建返回结果
    AppLog.d { getStepFiveLogMessage() }
    return ImageUploadResult(taskId, downloadUrl, "uploaded").also {
        AppLog.d { getCompletedLogMessage(taskId) }
    }
}
