/*
 * Creates AI generation tasks of several kinds and records each one in Firestore. Each public
 * create method logs its inputs, settles the prompt or checks its inputs, and passes a
 * kind-specific TaskDataBuilder to executeTaskCreation. That method builds the data map, writes it
 * to the "mira_tasks" collection, calls the cloud function trigger with the generated id, and maps
 * the id to a kind-specific TaskCreationResult. Hair, makeup and outfit prompts come from remote
 * config, with built-in text as the fallback. The only shared mutable state is the debuggable flag
 * cached in DebugFlags.
 */
package com.zaldavo.goglowai.data

import android.content.pm.ApplicationInfo
import android.util.Log
import com.google.firebase.firestore.FirebaseFirestore
import com.zaldavo.goglowai.data.task.CloudFunctionTrigger
import com.zaldavo.goglowai.data.task.HairTaskDataBuilder
import com.zaldavo.goglowai.data.task.ImageTaskDataBuilder
import com.zaldavo.goglowai.data.task.MakeupTaskDataBuilder
import com.zaldavo.goglowai.data.task.OutfitTaskDataBuilder
import com.zaldavo.goglowai.data.task.PhotoDanceTaskDataBuilder
import com.zaldavo.goglowai.data.task.TaskDataBuilder
import com.zaldavo.goglowai.data.task.TemplateTaskDataBuilder
import com.zaldavo.goglowai.data.task.VideoTaskDataBuilder
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.tasks.await
import kotlin.coroutines.cancellation.CancellationException
import app.config.RemoteConfigRepository
import logging.DebugFlags

/**
 * Holds no mutable fields of its own, so concurrent calls share only the injected Firestore,
 * trigger and config objects.
 */
@Singleton
class TaskCreationManager @Inject constructor(
    private val firestore: FirebaseFirestore,
    private val cloudFunctionTrigger: CloudFunctionTrigger,
    private val remoteConfigManager: RemoteConfigRepository
) {
    companion object {
        private const val TAG = "TaskCreationManager"

        @JvmStatic
        fun describeTemplateTask(userId: String, template: Template, selectedImageUrls: List<String>): String =
            "用户ID: $userId, 模板: ${template.id}, 图片数量: ${selectedImageUrls.size}"

        @JvmStatic
        fun describeTaskWithImages(userId: String, promptText: String, imageUrls: List<String>): String =
            "用户ID: $userId, 提示词: $promptText, 图片数量: ${imageUrls.size}"

        @JvmStatic
        fun taskFailureMessage(message: String?): String = "任务创建失败: $message"

        @JvmStatic
        fun submissionLogMessage(): String = "步骤2: 写入 Firestore 并获取自动生成的ID"

        @JvmStatic
        fun taskLoadingMessage(): String = "步骤3: 启动后台 Cloud Function 处理"
    }

    suspend fun createHairTask(userId: String, imageUrls: List<String>): TaskCreationResult {
        DebugFlags.devLog(TAG) { "=== 开始创建发型任务 ===" }
        DebugFlags.devLog(TAG) { "用户ID: $userId, 图片数量: ${imageUrls.size}" }
        // A null from remote config selects the built-in prompt. Any non-null config value, even
        // an empty one, is passed through unchanged.
        val promptText = remoteConfigManager.getPrompt("ai_hair") ?: "保持图1主体人物及其面部特征，将其发型替换为图2中的发型、发色替换为图3的颜色"
        return executeTaskCreation(
            HairTaskDataBuilder(userId, imageUrls, promptText)
        ) { taskId -> TaskCreationResult.HairSuccess(taskId) }
    }

    suspend fun createImageTask(userId: String, imageUrls: List<String>, promptText: String): TaskCreationResult {
        DebugFlags.devLog(TAG) { "=== 开始创建图像任务 ===" }
        DebugFlags.devLog(TAG) { "用户ID: $userId, 图片数量: ${imageUrls.size}, 提示词长度: ${promptText.length}" }
        return executeTaskCreation(
            ImageTaskDataBuilder(userId, imageUrls, promptText)
        ) { taskId -> TaskCreationResult.ImageSuccess(taskId) }
    }

    suspend fun createMakeupTask(
        userId: String,
        imageUrls: List<String>,
        promptText: String? = null
    ): TaskCreationResult {
        DebugFlags.devLog(TAG) { "=== 开始创建美妆任务 ===" }
        DebugFlags.devLog(TAG) { "用户ID: $userId, 图片数量: ${imageUrls.size}" }
        // Prompt precedence is the caller's non-blank text, then the remote "ai_makeup" value,
        // then the built-in text. For example, promptText "  " is blank, so it is dropped and the
        // remote value is used.
        val finalPrompt = promptText?.takeIf { it.isNotBlank() }
            ?: (remoteConfigManager.getPrompt("ai_makeup")
                ?: "图1的人物主体面部妆容完全参考图2的面部妆容生成，其他部分保持图1不变")
        return executeTaskCreation(
            MakeupTaskDataBuilder(userId, imageUrls, finalPrompt)
        ) { taskId -> TaskCreationResult.MakeupSuccess(taskId) }
    }

    suspend fun createOutfitTask(
        userId: String,
        imageUrls: List<String>
    ): TaskCreationResult {
        DebugFlags.devLog(TAG) { "=== 开始创建换装任务 ===" }
        DebugFlags.devLog(TAG) { "用户ID: $userId, 图片数量: ${imageUrls.size}" }
        // Same null-only fallback as the hair prompt, read from the "ai_outfit" key.
        val promptText = remoteConfigManager.getPrompt("ai_outfit")
            ?: "将图1的人物主体穿上图2图3图4图5图6所有的服饰和装饰"
        return executeTaskCreation(
            OutfitTaskDataBuilder(userId, imageUrls, promptText)
        ) { taskId -> TaskCreationResult.OutfitSuccess(taskId) }
    }

    suspend fun createPhotoDanceTask(
        userId: String,
        imageUrls: List<String>,
        coverUrl: String,
        videoMimeType: String,
        videoSize: Long,
        videoWidth: Int,
        videoHeight: Int,
        videoDurationMs: Long
    ): TaskCreationResult {
        DebugFlags.devLog(TAG) { "=== 开始创建 Photo Dance 任务 ===" }
        DebugFlags.devLog(TAG) { "用户ID: $userId, 输入文件数量: ${imageUrls.size}" }

        // Validation runs before the indexing below, so imageUrls[0] and [1] cannot throw there.
        // Invalid input returns Error without touching Firestore.
        validatePhotoDanceInputs(imageUrls, coverUrl)?.let { errorMessage ->
            DebugFlags.warn(TAG) { errorMessage }
            return TaskCreationResult.Error(errorMessage)
        }

        // Only the first two entries are used and any extra entries are ignored. These two are
        // trimmed here, while coverUrl is passed as given.
        val referenceImageUrl = imageUrls[0].trim()
        val danceVideoUrl = imageUrls[1].trim()

        return executeTaskCreation(
            PhotoDanceTaskDataBuilder(
                userId,
                referenceImageUrl,
                danceVideoUrl,
                coverUrl,
                videoMimeType,
                videoSize,
                videoWidth,
                videoHeight,
                videoDurationMs
            )
        ) { taskId -> TaskCreationResult.PhotoDanceSuccess(taskId) }
    }

    /**
     * Unlike the other kinds, the template success result carries the template alongside the task
     * id.
     */
    suspend fun createTask(
        userId: String,
        template: Template,
        selectedImageUrls: List<String>
    ): TaskCreationResult {
        DebugFlags.devLog(TAG) { "=== 开始创建模板任务 ===" }
        DebugFlags.devLog(TAG) { describeTemplateTask(userId, template, selectedImageUrls) }
        return executeTaskCreation(
            TemplateTaskDataBuilder(userId, template, selectedImageUrls)
        ) { taskId -> TaskCreationResult.Success(taskId, template) }
    }

    suspend fun createVideoTask(
        userId: String,
        imageUrls: List<String>,
        promptText: String,
        frameTypes: List<FrameType>? = null
    ): TaskCreationResult {
        DebugFlags.devLog(TAG) { "=== 开始创建视频任务 ===" }
        DebugFlags.devLog(TAG) { describeTaskWithImages(userId, promptText, imageUrls) }
        // frameTypes may be null and is handed to the builder as is.
        return executeTaskCreation(
            VideoTaskDataBuilder(userId, imageUrls, promptText, frameTypes)
        ) { taskId -> TaskCreationResult.VideoSuccess(taskId) }
    }

    /**
     * Steps run in a fixed order. The trigger needs the id that Firestore assigns, so it cannot
     * run before the write. Any exception from the builder, the write or the trigger, other than
     * cancellation, becomes Error. A null exception message is replaced by a generic text.
     */
    private suspend fun executeTaskCreation(
        builder: TaskDataBuilder,
        buildResult: (String) -> TaskCreationResult
    ): TaskCreationResult {
        return try {
            DebugFlags.devLog(TAG) { "步骤1: 构建${builder.getTaskType()}任务数据" }
            val taskData = builder.buildTaskData()
            DebugFlags.devLog(TAG) { "任务数据构建完成，详细数据: $taskData" }

            DebugFlags.devLog(TAG) { submissionLogMessage() }
            // The id comes back only after both Firestore writes in saveTaskToFirestore finish. A
            // failure in either write skips the trigger and ends in the Error branch.
            val taskId = saveTaskToFirestore(taskData)
            DebugFlags.devLog(TAG) { "Firestore 写入成功，任务ID: $taskId" }

            DebugFlags.devLog(TAG) { taskLoadingMessage() }
            // If the trigger throws, the Firestore document written above stays in place and the
            // caller still receives Error.
            cloudFunctionTrigger.trigger(taskId)

            DebugFlags.devLog(TAG) { "=== 任务创建完成 === 任务ID: $taskId" }

            buildResult(taskId)

        } catch (e: CancellationException) {
            // Rethrowing keeps coroutine cancellation intact. Without this branch, the general
            // Exception catch below would turn cancellation into an Error result.
            throw e
        } catch (e: Exception) {
            Log.e(TAG, taskFailureMessage(e.message), e)
            TaskCreationResult.Error(e.message ?: "Task creation failed")
        }
    }

    private suspend fun saveTaskToFirestore(taskData: Map<String, Any>): String {
        // add() lets Firestore generate the document id, and await() suspends until the write
        // completes, throwing if it fails.
        val taskRef = firestore.collection("mira_tasks").add(taskData).await()
        val taskId = taskRef.id
        // The generated id is only known after the first write, so it is copied into the "task_id"
        // field with a second write. Between the two writes, the document exists without that
        // field.
        taskRef.update("task_id", taskId).await()
        // Debug-only log; whether the app is debuggable is read once from the app context and cached
        val debuggable = DebugFlags.isDebuggable ?: run {
            val context = DebugFlags.appContext
            // If there is no app context, the flag is computed as false, and that false is cached
            // like a real result.
            val flag = context != null &&
                (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
            DebugFlags.isDebuggable = flag
            flag
        }
        if (debuggable) {
            Log.d(TAG, "task_id 字段更新完成")
        }
        return taskId
    }

    private fun validatePhotoDanceInputs(
        imageUrls: List<String>,
        coverUrl: String
    ): String? {
        // getOrNull turns a too-short list into null, which isNullOrBlank then rejects. The checks
        // run in the order reference image, dance video, cover, and the first failure decides the
        // message. For example, listOf("a") yields the dance video message.
        val referenceImageUrl = imageUrls.getOrNull(0)
        val danceVideoUrl = imageUrls.getOrNull(1)
        if (referenceImageUrl.isNullOrBlank()) return "Photo Dance reference image URL is required"
        if (danceVideoUrl.isNullOrBlank()) return "Photo Dance dance video URL is required"
        return if (coverUrl.isBlank()) "Photo Dance cover URL is required" else null
    }
}
