/*
 * Lets a downstream collector of category lists take HomeTemplateUiData values, passing on only
 * each value's categories list, one emission per value.
 */
package com.zaldavo.goglowai.ui.viewmodels

import com.zaldavo.goglowai.data.TemplateCategory
import kotlinx.coroutines.flow.FlowCollector

internal class TemplateViewModelCategoriesCollector(
        private val downstream: FlowCollector<List<TemplateCategory>>
) : FlowCollector<HomeTemplateUiData> {
        override suspend fun emit(value: HomeTemplateUiData) {
                // Suspends until the downstream collector accepts the list.
                downstream.emit(value.categories)
            }
    }
