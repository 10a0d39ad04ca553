/*
 * Builds the Firestore task record for a prompt-driven image job in the same map shape as the hair
 * and makeup builders. It differs in requiring a prompt, in its template name and task type, and
 * in generating one image type per uploaded URL.
 */
package com.zaldavo.goglowai.data.task

import com.google.firebase.firestore.FieldValue

class ImageTaskDataBuilder(
    private val userId: String,
    private val uploadUrls: List<String>,
    private val prompt: String
) : TaskDataBuilder {

    companion object {
        private const val IMAGE_MODEL_NAME = "apimart_sd_v45"
        private const val TEMPLATE_NAME_AI_IMAGE = "AI Image"
    }

    /**
     * The type list is generated from uploadUrls.indices, so it always has the same length as the
     * URLs and every input file gets an image_type. An empty upload list yields an empty
     * input_files list.
     */
    override fun buildTaskData(): Map<String, Any> {
        // image_type：按上传顺序依次为 reference_0、reference_1 …
        val imageTypes = uploadUrls.indices.map { "reference_$it" }
        return mapOf(
            "task_info" to mapOf(
                "task_type" to "single_step",
                "user_id" to userId,
                "template_id" to "",
                "input_files" to InputFileBuilder.buildFromUrls(uploadUrls, imageTypes = imageTypes),
                "processing_config" to listOf(
                    mapOf("base_config" to mapOf("model" to IMAGE_MODEL_NAME, "prompts" to prompt))
                ),
                "next_files" to emptyList<Any>(),
                "status" to "2010",
                "step" to 0,
                "message" to "",
                "request_id" to "",
                "outputs" to emptyList<Any>(),
                "template_info" to mapOf(
                    "template_name" to TEMPLATE_NAME_AI_IMAGE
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
     * The task type is a literal here rather than a companion constant, so outside code cannot
     * reference it the way it can with HairTaskDataBuilder.TASK_TYPE.
     */
    override fun getTaskType(): String = "ai_image"
}
