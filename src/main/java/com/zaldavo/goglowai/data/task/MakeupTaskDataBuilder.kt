/*
 * Builds the Firestore task record for a makeup job in the same map shape as the hair builder. The
 * one difference in logic is that the image-type list depends on how many URLs were uploaded. The
 * user id, URLs and prompt are fixed at construction, and FieldValue.serverTimestamp() sentinels
 * let Firestore fill in the creation and update times when the map is written.
 */
package com.zaldavo.goglowai.data.task

import com.google.firebase.firestore.FieldValue

/**
 * AI Makeup 任务数据构建器
 * 输入: Array[user_photo, makeup] 或 Array[user_photo]
 * 默认 prompt: 图1的人物主体面部妆容完全参考图2的面部妆容生成，其他部分保持图1不变
 *
 * image_type 规则：
 * - 只有 user_photo 时：user_photo
 * - 有 makeup 参考图时：user_photo + makeup
 */
class MakeupTaskDataBuilder(
    private val userId: String,
    private val uploadUrls: List<String>,
    private val prompt: String = DEFAULT_PROMPT
) : TaskDataBuilder {

    companion object {
        const val TASK_TYPE = "ai_makeup"
        const val DEFAULT_PROMPT = "图1的人物主体面部妆容完全参考图2的面部妆容生成，其他部分保持图1不变"
        private const val MAKEUP_MODEL_NAME = "apimart_sd_v45"
        private const val TEMPLATE_NAME_AI_MAKEUP = "AI Makeup"

        private const val IMAGE_TYPE_USER_PHOTO = "user_photo"
        private const val IMAGE_TYPE_MAKEUP     = "makeup"
    }

    override fun buildTaskData(): Map<String, Any> {
        // Only a single URL selects the one-type list. Any other count takes the two-type branch.
        // With three URLs the third gets no image_type, and with zero URLs input_files is empty
        // even though two types are chosen. The default prompt is used unchanged in the
        // single-photo case.
        val imageTypes = if (uploadUrls.size == 1) {
            listOf(IMAGE_TYPE_USER_PHOTO)
        } else {
            listOf(IMAGE_TYPE_USER_PHOTO, IMAGE_TYPE_MAKEUP)
        }
        return mapOf(
            "task_info" to mapOf(
                "task_type" to "single_step",
                "user_id" to userId,
                "template_id" to "",
                "input_files" to InputFileBuilder.buildFromUrls(uploadUrls, imageTypes = imageTypes),
                "processing_config" to listOf(
                    mapOf("base_config" to mapOf("model" to MAKEUP_MODEL_NAME, "prompts" to prompt))
                ),
                "next_files" to emptyList<Any>(),
                "status" to "2010",
                "step" to 0,
                "message" to "",
                "request_id" to "",
                "outputs" to emptyList<Any>(),
                "template_info" to mapOf(
                    "template_name" to TEMPLATE_NAME_AI_MAKEUP
                )
            ),
            "task_history" to emptyList<Any>(),
            "created_at" to FieldValue.serverTimestamp(),
            "updated_at" to FieldValue.serverTimestamp(),
            "processing_time" to 0.0,
            "is_viewed" to false
        )
    }

    /**
     * Returns the public companion constant, so callers can compare against
     * MakeupTaskDataBuilder.TASK_TYPE without building an instance.
     */
    override fun getTaskType(): String = TASK_TYPE
}
