/*
 * Turns a user's selected photos into a navigation target. Items are sorted by displayOrder, and
 * each one either reuses its cloud URI or is decoded on the IO dispatcher and uploaded through
 * PhotoUploadService. The resulting URL list goes to the strategy's createTask, and the strategy's
 * handleResult picks the destination. A null destination becomes a failure carrying the Error
 * flow's message or "Unknown result type". Exceptions raised in any phase are returned as
 * Result.failure instead of propagating, and progress is reported once per photo in sorted order.
 */
package com.zaldavo.goglowai.ui.viewmodels.upload

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import com.zaldavo.goglowai.data.ImageSource
import com.zaldavo.goglowai.data.PhotoSelectionItem
import com.zaldavo.goglowai.data.PhotoUploadService
import com.zaldavo.goglowai.ui.viewmodels.NavigationTarget
import logging.DebugFlags
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.media.ExifBitmapUtils.loadOrientedBitmap

/**
 * 照片上传处理器
 */
class PhotoUploadProcessor(
    private val photoUploadService: PhotoUploadService,
    private val context: Context
) {
    companion object {
        private const val TAG = "PhotoUploadProcessor"
    }

    /**
     * 处理照片上传
     * 返回最终的导航目标
     */
    suspend fun processPhotos(
        uploadContext: UploadContext,
        strategy: UploadStrategy,
        onProgress: suspend (current: Int, total: Int, photoId: String) -> Unit
    ): Result<NavigationTarget> {
        return try {
            DebugFlags.log(TAG) { "开始处理照片上传，策略: ${strategy.logTag}" }

            // 1. 准备阶段：排序照片
            val sortedPhotos = preparePhotos(uploadContext.selectedItems)
            DebugFlags.log(TAG) { "照片准备完成，共 ${sortedPhotos.size} 张" }

            // 2. 上传阶段：上传所有照片
            val uploadedUrls = uploadPhotos(
                photos = sortedPhotos,
                userId = uploadContext.userId,
                imageSource = strategy.imageSource,
                onProgress = onProgress
            )

            DebugFlags.log(TAG) { "照片上传完成，共 ${uploadedUrls.size} 个URL" }

            // 3. 任务阶段：由策略创建任务
            // A strategy that creates no flow gets the same failure as an unknown result type.
            val taskResult = strategy.createTask(
                userId = uploadContext.userId,
                imageUrls = uploadedUrls
            ) ?: return Result.failure(Exception("Unknown result type"))

            DebugFlags.log(TAG) { "任务创建结果: ${taskResult::class.simpleName}" }

            // 4. 结果处理：由策略决定导航
            val navigationTarget = strategy.handleResult(taskResult)

            // When the strategy returns no target, an Error flow keeps its own message in the
            // failure, and any other flow type falls to the generic failure.
            if (navigationTarget != null) {
                DebugFlags.log(TAG) { "处理成功，导航目标: ${navigationTarget::class.simpleName}" }
                Result.success(navigationTarget)
            } else {
                // 错误情况
                if (taskResult is PhotoUploadService.UploadFlow.Error) {
                    DebugFlags.logAt(TAG) { "处理失败: ${taskResult.message}" }
                    Result.failure(Exception(taskResult.message))
                } else {
                    DebugFlags.logAt(TAG) {
                        "未知的结果类型: ${taskResult::class.simpleName}"
                    }
                    Result.failure(Exception("Unknown result type"))
                }
            }
        } catch (e: Exception) {
            // The caught exception is returned as is, so a failed upload reaches the caller as
            // PhotoUploadException with the photo id, while errors from createTask or handleResult
            // keep their own type.
            Log.e(TAG, "处理异常: ${e.message}", e)
            Result.failure(e)
        }
    }

    /**
     * 准备照片：按displayOrder排序
     */
    private fun preparePhotos(selectedItems: List<PhotoSelectionItem>): List<PhotoSelectionItem> {
        // sortedBy is stable, so equal orders keep their selection order; for example, orders [2,
        // 0, 2] become [0, 2, 2], with the two 2s in the order they were selected.
        val sortedPhotos = selectedItems.sortedBy { it.displayOrder }

        DebugFlags.log(TAG) {
            "照片排序: ${sortedPhotos.map { "${it.photo.id}(order:${it.displayOrder})" }}"
        }

        return sortedPhotos
    }

    /**
     * 上传照片列表
     */
    private suspend fun uploadPhotos(
        photos: List<PhotoSelectionItem>,
        userId: String,
        imageSource: ImageSource,
        onProgress: suspend (current: Int, total: Int, photoId: String) -> Unit
    ): List<String> {
        // URLs are appended in sorted order, so entry i of the returned list belongs to the i-th
        // sorted item, and createTask receives them in that order.
        val uploadedUrls = mutableListOf<String>()

        photos.forEach { item ->
            // 优先使用裁剪后的图片
            val photoToUpload = item.croppedPhoto ?: item.photo
            // When a crop is present, the upload path is always taken, even if the cropped item
            // reports isFromCloud.
            val isCropped = item.croppedPhoto != null

            // 已经是云端URL且未裁剪的照片无需上传，直接使用其URL
            if (photoToUpload.isFromCloud && !isCropped) {
                DebugFlags.log(TAG) { "处理云端照片: ${photoToUpload.id} (order: ${item.displayOrder})" }
                uploadedUrls.add(photoToUpload.uri.toString())
                // The current count is uploadedUrls.size, so with three photos the callback sees
                // 1/3, 2/3 and 3/3, whether each item was reused or uploaded.
                onProgress(uploadedUrls.size, photos.size, photoToUpload.id)
                return@forEach
            }

            // 上传本地照片
            DebugFlags.log(TAG) { "上传本地照片: ${photoToUpload.id} (order: ${item.displayOrder})" }

            try {
                val photoBitmap = convertUriToBitmap(photoToUpload.uri)
                val uploadResult = photoUploadService.uploadSingleImage(
                    bitmap = photoBitmap,
                    userId = userId,
                    context = photoToUpload.id,
                    activityContext = context,
                    imageSource = imageSource
                )

                uploadedUrls.add(uploadResult.uploadUrl)
                onProgress(uploadedUrls.size, photos.size, photoToUpload.id)
            } catch (e: Exception) {
                Log.e(TAG, "上传照片${photoToUpload.id}失败: ${e.message}", e)
                // The first failing photo ends the loop, and the URLs collected so far are dropped
                // along with the exception.
                throw PhotoUploadException(
                    photoId = photoToUpload.id,
                    message = e.message ?: "Unknown error",
                    cause = e
                )
            }
        }

        DebugFlags.log(TAG) { "照片上传完成，最终顺序: ${uploadedUrls.size}张" }

        return uploadedUrls
    }

    /**
     * 将URI转换为Bitmap
     */
    private suspend fun convertUriToBitmap(uri: Uri): Bitmap {
        // Decoding runs on Dispatchers.IO. A null from loadOrientedBitmap becomes an exception,
        // which the caller's catch wraps in PhotoUploadException.
        return withContext(Dispatchers.IO) {
            val contentResolver = context.contentResolver
            loadOrientedBitmap(contentResolver, uri)
                ?: throw Exception("Unable to decode image from URI: $uri")
        }
    }
}
