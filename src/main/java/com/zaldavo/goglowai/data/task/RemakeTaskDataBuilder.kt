package com.zaldavo.goglowai.data.task

import com.google.firebase.firestore.FieldValue
import com.zaldavo.goglowai.data.Task

/**
 * Creates a Firestore task document for Remake flow.
 * Based on the original task data, uses the same input_files but with new task metadata.
 */
class RemakeTaskDataBuilder(
    private val originalTask: Task
) : TaskDataBuilder {

    override fun getTaskType(): String = "remake"

    /**
     * User and template ID are copied from the original task, and input_files are rebuilt from its
     * entries. Status, step, outputs and history start over as for a new task.
     */
    override fun buildTaskData(): Map<String, Any> {
        val userId = originalTask.task_info.user_id
        val templateId = originalTask.task_info.template_id

        // Build input_files from original task's input_files
        val inputFiles = InputFileBuilder.buildFromInputFiles(originalTask.task_info.input_files)

        // Unlike the other builders, this task_info has no task_type, processing_config or
        // template_info, and the document has no is_viewed field.
        return mapOf(
            "task_info" to mapOf(
                "user_id" to userId,
                "template_id" to templateId,
                "input_files" to inputFiles,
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
            "processing_time" to 0.0
        )
    }
}
