/*
 * Turns an upstream flow of HomeTemplateUiData into a flow of its allTemplates lists; nothing is
 * collected until collect is called.
 */
package com.zaldavo.goglowai.ui.viewmodels

import com.zaldavo.goglowai.data.Template
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class TemplateViewModelAllTemplatesFlow(
        private val upstream: Flow<HomeTemplateUiData>
) : Flow<List<Template>> {
        override suspend fun collect(collector: FlowCollector<List<Template>>) {
                // Each call collects upstream again, wrapping the caller's collector in a new
                // mapping collector.
                upstream.collect(TemplateViewModelAllTemplatesCollector(collector))
            }
    }
