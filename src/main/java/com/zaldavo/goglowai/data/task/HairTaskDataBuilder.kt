/*
 * Builds the Firestore task record for a hair job as a nested map. The user id, upload URLs and
 * prompt are fixed at construction. buildTaskData passes the URLs to
 * InputFileBuilder.buildFromUrls with a fixed three-entry list of image types, then wraps the
 * result with a fixed model, a fixed template name and progress fields that start empty or zero.
 */
package com.zaldavo.goglowai.data.task

import com.google.firebase.firestore.FieldValue

/**
 * AI Hair 任务数据构建器
 * 输入: Array[user_photo, hairstyle, haircolor]
 * 默认 prompt: 保持图1主体人物及其面部特征，将其发型替换为图2中的发型、发色替换为图3的颜色
 */
class HairTaskDataBuilder(
    private val userId: String,
    private val uploadUrls: List<String>,
    private val prompt: String = DEFAULT_PROMPT
) : TaskDataBuilder {

    /**
     * TASK_TYPE and DEFAULT_PROMPT are public so they can be read without creating a builder. The
     * model and image-type names stay private.
     */
    companion object {
        const val TASK_TYPE = "ai_hair"
        const val DEFAULT_PROMPT = "保持图1主体人物及其面部特征，将其发型替换为图2中的发型、发色替换为图3的颜色"
        private const val HAIR_MODEL_NAME = "apimart_sd_v45"
        private const val TEMPLATE_NAME_AI_HAIR = "AI Hair"

        private const val IMAGE_TYPE_USER_PHOTO = "user_photo"
        private const val IMAGE_TYPE_HAIRSTYLE  = "hairstyle"
        private const val IMAGE_TYPE_HAIRCOLOR  = "haircolor"
    }

    override fun buildTaskData(): Map<String, Any> {
        // Types are matched to URLs by index. With uploads [a, b, c], a becomes user_photo, b
        // hairstyle and c haircolor. A fourth URL would get no image_type, and with only two URLs
        // haircolor is never used, so upload order must follow this list.
        val imageTypes = listOf(IMAGE_TYPE_USER_PHOTO, IMAGE_TYPE_HAIRSTYLE, IMAGE_TYPE_HAIRCOLOR)
        return mapOf(
            "task_info" to mapOf(
                "task_type" to "single_step",
                "user_id" to userId,
                "template_id" to "",
                "input_files" to InputFileBuilder.buildFromUrls(uploadUrls, imageTypes = imageTypes),
                "processing_config" to listOf(
                    mapOf("base_config" to mapOf("model" to HAIR_MODEL_NAME, "prompts" to prompt))
                ),
                "next_files" to emptyList<Any>(),
                "status" to "2010",
                "step" to 0,
                "message" to "",
                "request_id" to "",
                "outputs" to emptyList<Any>(),
                "template_info" to mapOf(
                    "template_name" to TEMPLATE_NAME_AI_HAIR
                )
            ),
            "task_history" to emptyList<Any>(),
            "created_at" to FieldValue.serverTimestamp(),
            "updated_at" to FieldValue.serverTimestamp(),
            "processing_time" to 0.0,
            "is_viewed" to false
        )
    }

    override fun getTaskType(): String = TASK_TYPE
}
