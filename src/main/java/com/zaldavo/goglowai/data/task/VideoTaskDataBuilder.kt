package com.zaldavo.goglowai.data.task

import com.google.firebase.firestore.FieldValue
import com.zaldavo.goglowai.data.FrameType

/**
 * Creates a Firestore task document for Video flow.
 * Supports both simple prompt mode and frame-based image-to-video mode.
 *
 * @param userId The user's ID
 * @param uploadUrls List of uploaded image URLs
 * @param prompt The video generation prompt
 * @param frameTypes List of frame types for image-to-video mode (null for simple mode)
 */
class VideoTaskDataBuilder(
    private val userId: String,
    private val uploadUrls: List<String>,
    private val prompt: String,
    private val frameTypes: List<FrameType>? = null
) : TaskDataBuilder {

    override fun getTaskType(): String = "video"

    override fun buildTaskData(): Map<String, Any> {
        // frameTypes is forwarded exactly as given, including null, so whether files get frame
        // types depends only on the caller.
        val inputFiles = InputFileBuilder.buildFromUrls(uploadUrls, frameTypes)

        return mapOf(
            "task_info" to mapOf(
                "task_type" to "single_step",
                "user_id" to userId,
                "template_id" to "",
                "input_files" to inputFiles,
                "processing_config" to listOf(
                    mapOf(
                        "base_config" to mapOf(
                            "model" to "minimax_hailuo_02",
                            "prompts" to prompt
                        )
                    )
                ),
                "next_files" to emptyList<Map<String, Any>>(),
                "status" to "2010",
                "step" to 0,
                "message" to "",
                "request_id" to "",
                "outputs" to emptyList<Map<String, Any>>()
            ),
            "task_history" to emptyList<Map<String, Any>>(),
            "created_at" to FieldValue.serverTimestamp(),
            "updated_at" to FieldValue.serverTimestamp(),
            "processing_time" to 0.0,
            "is_viewed" to false
        )
    }
}
