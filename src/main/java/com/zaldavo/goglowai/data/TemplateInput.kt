/*
 * Describes a template input by type, constraints, files and guide text, each defaulting to empty.
 */
package com.zaldavo.goglowai.data

data class TemplateInput(
    val type: String = "",
    val constraints: InputConstraints = InputConstraints(),
    val files: List<FileInfo> = emptyList(),
    val inputGuide: List<String> = emptyList()
) : java.io.Serializable
