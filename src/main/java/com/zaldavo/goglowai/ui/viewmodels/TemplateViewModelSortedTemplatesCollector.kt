/*
 * Lets a downstream collector of template lists take HomeTemplateUiData values, passing on only
 * each value's sortedTemplates list, one emission per value.
 */
package com.zaldavo.goglowai.ui.viewmodels

import com.zaldavo.goglowai.data.Template
import kotlinx.coroutines.flow.FlowCollector

internal class TemplateViewModelSortedTemplatesCollector(
        private val downstream: FlowCollector<List<Template>>
) : FlowCollector<HomeTemplateUiData> {
        override suspend fun emit(value: HomeTemplateUiData) {
                // Suspends until the downstream collector accepts the list.
                downstream.emit(value.sortedTemplates)
            }
    }
