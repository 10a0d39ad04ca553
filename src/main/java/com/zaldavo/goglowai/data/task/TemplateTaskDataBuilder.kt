/*
 * Builds the Firestore document for a template task. Uploaded URLs become input files using
 * InputFileBuilder's defaults, with no type tags passed. Each of the template's processing configs
 * becomes one step that carries only its promptsInputList, in the same order. The template id is
 * recorded, and unlike the outfit and video builders, task_info gets no task_type and no
 * base_config.
 */
package com.zaldavo.goglowai.data.task

import com.google.firebase.firestore.FieldValue
import com.zaldavo.goglowai.data.Template

/**
 * Creates a Firestore task document for Template flow.
 */
class TemplateTaskDataBuilder(
    private val userId: String,
    private val template: Template,
    private val uploadUrls: List<String>
) : TaskDataBuilder {

    override fun getTaskType(): String = "template"

    override fun buildTaskData(): Map<String, Any> {
        // No imageTypes or frame types are passed, so the typing is left to InputFileBuilder.
        val inputFiles = InputFileBuilder.buildFromUrls(uploadUrls)

        // Build processing_config from template with prompts_input_list
        val processingConfig = template.processingConfig.map { config ->
            mapOf("prompts_input_list" to config.promptsInputList)
        }

        // If the template has no processing configs, processing_config is an empty list.
        return mapOf(
            "task_info" to mapOf(
                "user_id" to userId,
                "template_id" to template.id,
                "input_files" to inputFiles,
                "processing_config" to processingConfig,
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
