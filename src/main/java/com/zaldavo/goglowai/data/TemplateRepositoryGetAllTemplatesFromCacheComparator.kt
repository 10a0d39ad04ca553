/*
 * Sorts templates by heat value, highest first, by comparing right before left as doubles.
 */
package com.zaldavo.goglowai.data

internal class TemplateRepositoryGetAllTemplatesFromCacheComparator : Comparator<Template> {
    override fun compare(left: Template, right: Template): Int {
        return compareValues(right.templateHeatValue.toDouble(), left.templateHeatValue.toDouble())
    }
}
