/*
 * Holds a list of template strings, empty by default.
 */
package com.zaldavo.goglowai.data

data class RecommendedTemplates(
    val templates: List<String> = emptyList()
)
