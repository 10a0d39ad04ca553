/*
 * Pairs a category's name and description with its templates; the id and type default to empty
 * strings.
 */
package com.zaldavo.goglowai.ui.viewmodels

import com.zaldavo.goglowai.data.Template

data class CategoryWithTemplates(
    val categoryId: String = "",
    val name: String,
    val description: String,
    val templates: List<Template>,
    val categoriesType: String = ""
)
