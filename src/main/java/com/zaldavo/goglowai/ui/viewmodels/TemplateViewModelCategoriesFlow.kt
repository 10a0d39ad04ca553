/*
 * Turns an upstream flow of HomeTemplateUiData into a flow of its categories lists; nothing is
 * collected until collect is called.
 */
package com.zaldavo.goglowai.ui.viewmodels

import com.zaldavo.goglowai.data.TemplateCategory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class TemplateViewModelCategoriesFlow(
        private val upstream: Flow<HomeTemplateUiData>
) : Flow<List<TemplateCategory>> {
        override suspend fun collect(collector: FlowCollector<List<TemplateCategory>>) {
                // Each call collects upstream again, wrapping the caller's collector in a new
                // mapping collector.
                upstream.collect(TemplateViewModelCategoriesCollector(collector))
            }
    }
