/*
 * Template name, credit cost and tags, each defaulting to empty or zero.
 */
package com.zaldavo.goglowai.data

data class TemplateInfo(
    val template_name: String = "",
    val credit_cost: Long = 0L,
    val tags: List<String> = emptyList()
)
