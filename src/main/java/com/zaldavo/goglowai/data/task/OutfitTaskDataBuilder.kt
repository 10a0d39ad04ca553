/*
 * Builds the Firestore document for an AI outfit task from an ordered list of uploaded image URLs.
 * Each URL is tagged by position: index 0 is the user photo and every later one is an outfit
 * image. The URLs and tags go to InputFileBuilder together. The document has one base_config
 * holding the fixed model name and the prompt, and its timestamps are server-timestamp sentinels
 * that Firestore fills in when the map is written.
 */
package com.zaldavo.goglowai.data.task

import com.google.firebase.firestore.FieldValue

/**
 * Creates a Firestore task document for AI Outfit flow.
 * The first uploaded image is the user photo, the rest are outfit images,
 * processed with a fixed outfit transform prompt.
 */
class OutfitTaskDataBuilder(
    private val userId: String,
    private val uploadUrls: List<String>,
    private val prompt: String = DEFAULT_PROMPT,
) : TaskDataBuilder {

    companion object {
        const val TASK_TYPE = "ai_outfit"
        /**
         * Used when the caller passes no prompt; it is sent unchanged as base_config.prompts.
         */
        const val DEFAULT_PROMPT = "将图1的人物主体穿上图2图3图4图5图6所有的服饰和装饰"
        private const val IMAGE_TYPE_USER_PHOTO = "user_photo"
        private const val IMAGE_TYPE_OUTFIT = "cloth"
        private const val OUTFIT_MODEL_NAME = "apimart_sd_v45"
        private const val TEMPLATE_NAME_AI_OUTFIT = "AI Outfit"
    }

    /**
     * Returns the same string as TASK_TYPE, so callers can compare against the companion constant.
     */
    override fun getTaskType(): String = TASK_TYPE

    override fun buildTaskData(): Map<String, Any> {
        val imageUrlList = uploadUrls
        // The tag depends only on position, so the caller must put the person photo first. For
        // example, three URLs give user_photo, cloth, cloth, and an empty list gives no tags.
        val imageTypeList = imageUrlList.mapIndexed { index: Int, _ ->
            if (index == 0) IMAGE_TYPE_USER_PHOTO else IMAGE_TYPE_OUTFIT
        }

        val inputFiles = InputFileBuilder.buildFromUrls(
            imageUrlList,
            imageTypes = imageTypeList
        )

        // A single processing step; the model and prompt sit under base_config.
        val processingConfig = listOf(
            mapOf(
                "base_config" to mapOf(
                    "model" to OUTFIT_MODEL_NAME,
                    "prompts" to prompt
                )
            )
        )

        // The task starts at step 0 with empty outputs, next_files and history. Its template_id is
        // empty, and the template name is given only through template_info.
        return mapOf(
            "task_info" to mapOf(
                "task_type" to "single_step",
                "user_id" to userId,
                "template_id" to "",
                "input_files" to inputFiles,
                "processing_config" to processingConfig,
                "next_files" to emptyList<Map<String, Any>>(),
                "status" to "2010",
                "step" to 0,
                "message" to "",
                "request_id" to "",
                "outputs" to emptyList<Map<String, Any>>(),
                "template_info" to mapOf(
                    "template_name" to TEMPLATE_NAME_AI_OUTFIT
                )
            ),
            "task_history" to emptyList<Map<String, Any>>(),
            "created_at" to FieldValue.serverTimestamp(),
            "updated_at" to FieldValue.serverTimestamp(),
            "processing_time" to 0.0,
            "is_viewed" to false
        )
    }
}
