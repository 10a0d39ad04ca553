/*
 * Sends upload tasks of several kinds through one subscription and credit check, and uploads
 * single images or a video with its cover through the upload manager. Each process method logs its
 * inputs, fills in a default credit from TaskKind where the caller passed none, builds the
 * matching TaskConfig, and hands user id, URLs and config to executeUploadTask. executeUploadTask
 * wraps these in a SubscriptionCheckContext, and the pipeline's UploadFlow is returned unchanged.
 * The upload methods give each upload an id prefixed by the caller's context string. The Photo
 * Dance process method takes the VideoUploadResult that uploadSingleVideoWithCover returns.
 */
package com.zaldavo.goglowai.data

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log

import com.zaldavo.goglowai.data.upload.SubscriptionCheckContext
import com.zaldavo.goglowai.data.upload.SubscriptionPipeline
import com.zaldavo.goglowai.data.upload.TaskConfig
import com.zaldavo.goglowai.data.upload.TaskKind
import com.zaldavo.goglowai.data.upload.toTaskConfig

import javax.inject.Inject
import javax.inject.Singleton

import logging.DebugFlags as DebugLog

/**
 * 图片上传和订阅检查处理类
 */
@Singleton
class PhotoUploadService @Inject constructor(
    private val imageUploadManager: ImageUploadManager,
    private val subscriptionPipeline: SubscriptionPipeline
) {
    /**
     * Every process method returns whatever case the pipeline picks. The AI-prefixed cases and
     * DirectToGeneratingAI carry no Template. RequireSubscription and DirectToGenerating carry the
     * template alongside the session or task id.
     */
    sealed class UploadFlow {
        data class RequireAISubscription(val sessionId: String) : UploadFlow()
        /**
         * Both balances travel together, so a caller can show the gap: for example currentCredit 3
         * and requiredCredit 10 means 7 more are needed.
         */
        data class AICreditInsufficient(
            val currentCredit: Long,
            val requiredCredit: Long,
            val sessionId: String
        ) : UploadFlow()
        data class DirectToGeneratingAI(val taskId: String) : UploadFlow()
        data class RequireSubscription(val sessionId: String, val template: Template) : UploadFlow()
        data class CreditInsufficient(
            val currentCredit: Long,
            val requiredCredit: Long,
            val sessionId: String
        ) : UploadFlow()
        data class DirectToGenerating(val taskId: String, val template: Template) : UploadFlow()
        /**
         * Holds only a message, with no session or task id to resume from.
         */
        data class Error(val message: String) : UploadFlow()
    }

    companion object {
        private const val TAG = "PhotoUploadService"
    }

    /**
     * Yields "upload_<millis>_<n>", where n is drawn from 1000..9999 inclusive, so it always has
     * four digits. Two ids made in the same millisecond match with a 1 in 9000 chance.
     */
    private fun generateUploadId(): String {
        return "upload_${System.currentTimeMillis()}_${(1000..9999).random()}"
    }

    internal fun imageTaskStartMessage(): String =
        "=== 开始图像任务处理流程 ==="

    internal fun describeSavedSession(session: UploadSession): String =
        "=== 开始保存会话任务恢复流程 === sessionId=" + session.sessionId + ", taskSubType=" + session.taskSubType

    internal fun templateStartMessage(): String =
        "=== 开始模板任务处理流程 ==="

    internal fun describeSingleImageUpload(context: String): String =
        "上传单张图片: $context"

    internal fun hairStartMessage(): String =
        "=== 开始发型任务处理流程 ==="

    internal fun outfitStartMessage(): String =
        "=== 开始换装任务处理流程 ==="

    internal fun describeMakeupTask(userId: String, prompt: String?, imageUrls: List<String>, credit: Long?): String =
        "用户ID: $userId, 图片数量: ${imageUrls.size}, 所需积分: $credit, prompt: $prompt"

    internal fun makeupStartMessage(): String =
        "=== 开始美妆任务处理流程 ==="

    internal fun videoStartMessage(): String =
        "=== 开始视频任务处理流程 ==="

    internal fun describeBitmapSize(bitmap: Bitmap): String =
        "图片尺寸: ${bitmap.width}x${bitmap.height}"

    internal fun describeUploadFailure(e: Exception): String =
        "单张图片上传失败: ${e.message}"

    /**
     * 简化的上传任务处理方法
     */
    private suspend fun executeUploadTask(
        userId: String,
        imageUrls: List<String>,
        config: com.zaldavo.goglowai.data.upload.TaskConfig
    ): UploadFlow {
        // The only path to the pipeline for every process method. This service adds no checks of
        // its own to the result.
        return subscriptionPipeline.execute(
            context = com.zaldavo.goglowai.data.upload.SubscriptionCheckContext(
                userId = userId,
                uploadUrls = imageUrls,
                taskConfig = config
            )
        )
    }

    /**
     * 处理Photo Dance任务
     */
    suspend fun processSubscriptionAndTaskForPhotoDance(
        userId: String,
        imageUrl: String,
        videoResult: com.zaldavo.goglowai.data.VideoUploadResult,
        requiredCredit: Long? = null
    ): UploadFlow {
        DebugLog.d(TAG) { "=== 开始 Photo Dance 任务处理流程 ===" }
        // Logs the raw requiredCredit, so a null appears here even though the default below is
        // what the task uses.
        DebugLog.d(TAG) { describePhotoDanceResult(userId, requiredCredit, videoResult) }

        // A null credit falls back to PHOTO_DANCE's default. A passed value, even 0, is kept as
        // given.
        val effectiveCredit = requiredCredit ?: TaskKind.PHOTO_DANCE.defaultCredit
        val config = com.zaldavo.goglowai.data.upload.TaskConfig.PhotoDanceTask(
            requiredCredit = effectiveCredit,
            coverUrl = videoResult.coverUrl,
            videoMimeType = videoResult.contentType,
            videoSize = videoResult.size,
            videoWidth = videoResult.width,
            videoHeight = videoResult.height,
            videoDurationMs = videoResult.durationMs
        )

        // The pipeline gets one list holding the still image at index 0 and the uploaded video at
        // index 1. The video's cover, size, type and dimensions go separately inside the config.
        return executeUploadTask(
            userId = userId,
            imageUrls = listOf(imageUrl, videoResult.uploadUrl),
            config = config
        )
    }

    /**
     * 处理模板任务
     */
    suspend fun processSubscriptionAndTask(
        userId: String,
        template: Template,
        uploadedImageUrls: List<String>
    ): UploadFlow {
        DebugLog.d(TAG) { templateStartMessage() }
        DebugLog.d(TAG) { "用户ID: $userId, 模板: ${template.id}, 图片数量: ${uploadedImageUrls.size}" }

        // Unlike the other process methods, no credit is resolved here. TemplateTask receives only
        // the template.
        return executeUploadTask(
            userId = userId,
            imageUrls = uploadedImageUrls,
            config = com.zaldavo.goglowai.data.upload.TaskConfig.TemplateTask(template)
        )
    }

    /**
     * 处理发型任务
     */
    suspend fun processSubscriptionAndTaskForHair(
        userId: String,
        uploadedImageUrls: List<String>,
        requiredCredit: Long? = null
    ): UploadFlow {
        DebugLog.d(TAG) { hairStartMessage() }
        DebugLog.d(TAG) { "用户ID: $userId, 图片数量: ${uploadedImageUrls.size}, 所需积分: $requiredCredit" }

        // A null credit becomes AI_HAIR's default. The log line above still shows the null.
        return executeUploadTask(
            userId = userId,
            imageUrls = uploadedImageUrls,
            config = com.zaldavo.goglowai.data.upload.TaskConfig.HairTask(requiredCredit ?: TaskKind.AI_HAIR.defaultCredit)
        )
    }

    /**
     * 处理换装任务
     */
    suspend fun processSubscriptionAndTaskForOutfit(
        userId: String,
        uploadedImageUrls: List<String>,
        requiredCredit: Long? = null
    ): UploadFlow {
        DebugLog.d(TAG) { outfitStartMessage() }
        DebugLog.d(TAG) { "用户ID: $userId, 图片数量: ${uploadedImageUrls.size}, 所需积分: $requiredCredit" }

        return executeUploadTask(
            userId = userId,
            imageUrls = uploadedImageUrls,
            config = com.zaldavo.goglowai.data.upload.TaskConfig.OutfitTask(requiredCredit ?: TaskKind.AI_OUTFIT.defaultCredit)
        )
    }

    /**
     * 处理美妆任务
     */
    suspend fun processSubscriptionAndTaskForMakeup(
        userId: String,
        uploadedImageUrls: List<String>,
        requiredCredit: Long? = null,
        prompt: String? = null
    ): UploadFlow {
        DebugLog.d(TAG) { makeupStartMessage() }
        DebugLog.d(TAG) { describeMakeupTask(userId, prompt, uploadedImageUrls, requiredCredit) }

        // The prompt is optional for makeup and passes through as null when absent.
        return executeUploadTask(
            userId = userId,
            imageUrls = uploadedImageUrls,
            config = com.zaldavo.goglowai.data.upload.TaskConfig.MakeupTask(requiredCredit ?: TaskKind.AI_MAKEUP.defaultCredit, prompt)
        )
    }

    /**
     * 处理图像生成任务
     */
    suspend fun processSubscriptionAndTaskForImage(
        userId: String,
        uploadedImageUrls: List<String>,
        prompt: String,
        requiredCredit: Long? = null
    ): UploadFlow {
        DebugLog.d(TAG) { imageTaskStartMessage() }
        // Only the prompt's length is logged here, while the video method logs the whole prompt.
        DebugLog.d(TAG) { "用户ID: $userId, 图片数量: ${uploadedImageUrls.size}, 所需积分: $requiredCredit, 提示词长度: ${prompt.length}" }

        return executeUploadTask(
            userId = userId,
            imageUrls = uploadedImageUrls,
            config = com.zaldavo.goglowai.data.upload.TaskConfig.ImageTask(prompt, requiredCredit ?: TaskKind.AI_IMAGE.defaultCredit)
        )
    }

    /**
     * 处理视频生成任务
     */
    suspend fun processSubscriptionAndTaskForVideo(
        userId: String,
        uploadedImageUrls: List<String>,
        prompt: String,
        tailFrameType: List<FrameType>? = null,
        requiredCredit: Long? = null
    ): UploadFlow {
        DebugLog.d(TAG) { videoStartMessage() }
        DebugLog.d(TAG) { "用户ID: $userId, 提示词: $prompt, 图片数量: ${uploadedImageUrls.size}, 所需积分: $requiredCredit" }

        // frameTypes stays null when the caller gives no tail frame types. No empty-list default
        // is substituted.
        return executeUploadTask(
            userId = userId,
            imageUrls = uploadedImageUrls,
            config = com.zaldavo.goglowai.data.upload.TaskConfig.VideoTask(
                prompt = prompt,
                requiredCredit = requiredCredit ?: TaskKind.AI_VIDEO.defaultCredit,
                frameTypes = tailFrameType
            )
        )
    }

    /**
     * 处理存本会话任务
     */
    suspend fun processSavedUploadSession(session: UploadSession): UploadFlow {
        DebugLog.d(TAG) { describeSavedSession(session) }

        // The config is rebuilt from the stored session, so a resumed session meets the same
        // pipeline as a fresh one. No TaskKind credit default is applied at this point.
        return executeUploadTask(
            userId = session.userId,
            imageUrls = session.uploadUrls,
            config = session.toTaskConfig()
        )
    }

    /**
     * 上传单张图片
     */
    suspend fun uploadSingleImage(
        bitmap: Bitmap,
        userId: String,
        context: String,
        activityContext: Context,
        imageSource: ImageSource
    ): ImageUploadResult {
        // The context string leads the id. For example, context "front" gives
        // "front_upload_<millis>_4821".
        val uploadId = "${context}_${generateUploadId()}"
        DebugLog.d(TAG) { describeSingleImageUpload(context) }
        DebugLog.d(TAG) { describeBitmapSize(bitmap) }

        // A failure is logged with its stack trace and rethrown unchanged, so callers still
        // receive the exception. A coroutine CancellationException is an Exception too, so it is
        // logged here and then propagates.
        return try {
            imageUploadManager.uploadImageWithTimeout(userId, uploadId, bitmap, imageSource, activityContext)
        } catch (e: Exception) {
            Log.e(TAG, describeUploadFailure(e), e)
            throw e
        }
    }

    /**
     * 上传视频 + 封面
     */
    suspend fun uploadSingleVideoWithCover(
        videoUri: Uri,
        userId: String,
        context: String,
        activityContext: Context,
        mimeType: String? = null,
        durationMs: Long = 0L,
        width: Int = 0,
        height: Int = 0
    ): VideoUploadResult {
        // Unlike image upload, video upload has no catch, so failures reach the caller without
        // being logged here. The defaults 0 for duration, width and height are forwarded as they
        // are.
        val uploadId = "${context}_${generateUploadId()}"
        DebugLog.d(TAG) { describeUploadVideo(durationMs, context) }

        // The arguments are positional and start with mimeType, so their order must match the
        // manager's parameter list.
        return imageUploadManager.uploadVideoWithCoverTimed(
            mimeType,
            activityContext,
            videoUri,
            userId,
            uploadId,
            durationMs,
            width,
            height
        )
    }
}

/**
 * Top-level helper used by the Photo Dance log line. It includes the full video and cover URLs in
 * debug output.
 */
internal fun describePhotoDanceResult(
    userId: String,
    requiredCredit: Long?,
    videoResult: com.zaldavo.goglowai.data.VideoUploadResult
): String = "用户ID: $userId, 所需积分: $requiredCredit, 视频URL=${videoResult.uploadUrl}, cover=${videoResult.coverUrl}"

/**
 * Used by uploadSingleVideoWithCover's log line, which names Photo Dance whatever the caller uses
 * the video for.
 */
internal fun describeUploadVideo(durationMs: Long, context: String): String =
    "上传 Photo Dance 视频: $context, durationMs=$durationMs"
