package com.zaldavo.goglowai.data

fun filterTemplatesByContentPreference(templates: List<Template>, preferenceValue: String?): List<Template> {
    val requiredTag = ContentPreference.normalize(preferenceValue).requiredTemplateTag
    // Exact, case-sensitive tag match; templates with no tags are dropped.
    return templates.filter { template ->
        template.metadata.tags.any { tag -> tag == requiredTag }
    }
}
