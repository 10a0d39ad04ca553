/*
 * Serializable creation time string and tag list, both defaulting to empty.
 */
package com.zaldavo.goglowai.data

data class TemplateMetadata(
    val createdAt: String = "",
    val tags: List<String> = emptyList()
) : java.io.Serializable
