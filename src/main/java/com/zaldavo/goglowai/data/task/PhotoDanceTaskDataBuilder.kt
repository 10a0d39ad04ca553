/*
 * Builds the Firestore document for a photo dance task from one reference image URL and one dance
 * video with its metadata. buildInputFiles always returns two entries in a fixed order: the image,
 * then the video. buildTaskData wraps them with a base_config that names only the model and
 * carries no prompt. The cover URL is stored twice, on the video entry and at the task_info level.
 */
package com.zaldavo.goglowai.data.task

import com.google.firebase.firestore.FieldValue

class PhotoDanceTaskDataBuilder(
    private val userId: String,
    private val referenceImageUrl: String,
    private val danceVideoUrl: String,
    private val coverUrl: String,
    private val videoMimeType: String,
    private val videoSize: Long,
    private val videoWidth: Int,
    private val videoHeight: Int,
    private val videoDurationMs: Long,
) : TaskDataBuilder {

    companion object {
        const val TASK_TYPE = "photo_dance"
        const val MODEL_NAME = "fal_wan_animate"
        private const val TEMPLATE_NAME = "Photo Dance"
    }

    override fun getTaskType(): String = TASK_TYPE

    private fun buildInputFiles(): List<Map<String, Any>> {
        // The reference image has no measured metadata here: size, width, height and duration are
        // 0, and the MIME type is always image/jpeg, whatever the real format.
        val imageFile = mapOf(
            "id" to "image_0",
            "url" to referenceImageUrl,
            "mimeType" to "image/jpeg",
            "image_type" to "reference_image",
            "size" to 0,
            "width" to 0,
            "height" to 0,
            "duration" to 0
        )
        // An empty or whitespace-only MIME type falls back to video/mp4. Size, dimensions and
        // duration in milliseconds are passed through unchecked. Only this entry carries
        // cover_url.
        val videoFile = mapOf(
            "id" to "video_0",
            "url" to danceVideoUrl,
            "mimeType" to videoMimeType.ifBlank { "video/mp4" },
            "image_type" to "dance_video",
            "size" to videoSize,
            "width" to videoWidth,
            "height" to videoHeight,
            "duration" to videoDurationMs,
            "cover_url" to coverUrl
        )
        // The order is fixed: the image stays at index 0 and the video at index 1.
        return listOf(imageFile, videoFile)
    }

    override fun buildTaskData(): Map<String, Any> {
        // Holds only the model key; unlike the outfit and video builders, no prompts entry is
        // sent.
        val baseConfig = mapOf(
            "model" to MODEL_NAME
        )
        val processingConfig = listOf(
            mapOf("base_config" to baseConfig)
        )
        // Besides the entry-level copy, cover_url is also repeated here beside the input files.
        return mapOf(
            "task_info" to mapOf(
                "task_type" to "single_step",
                "user_id" to userId,
                "template_id" to "",
                "cover_url" to coverUrl,
                "input_files" to buildInputFiles(),
                "processing_config" to processingConfig,
                "next_files" to emptyList<Map<String, Any>>(),
                "status" to "2010",
                "step" to 0,
                "message" to "",
                "request_id" to "",
                "outputs" to emptyList<Map<String, Any>>(),
                "template_info" to mapOf(
                    "template_name" to TEMPLATE_NAME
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
