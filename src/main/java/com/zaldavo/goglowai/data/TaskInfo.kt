/*
 * Describes one task as a value type: its user, template, input and next files, processing
 * configs, status, step, message, request id and outputs.
 */
package com.zaldavo.goglowai.data

/**
 * Every field has a default, so TaskInfo() builds with no arguments: empty strings and lists, step
 * 0 and a default TemplateInfo.
 */
data class TaskInfo(
    val user_id: String = "",
    val template_id: String = "",
    val task_type: String = "",
    val input_files: List<MediaFile> = emptyList(),
    val processing_config: List<ProcessingConfig> = emptyList(),
    val next_files: List<MediaFile> = emptyList(),
    val status: String = "",
    val step: Int = 0,
    val message: String = "",
    val request_id: String = "",
    val outputs: List<Output> = emptyList(),
    val template_info: TemplateInfo = TemplateInfo()
)
