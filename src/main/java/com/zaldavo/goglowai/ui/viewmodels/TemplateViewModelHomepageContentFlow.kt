/*
 * Turns an upstream flow of HomeTemplateUiData into a flow of its homepageContent lists; nothing
 * is collected until collect is called.
 */
package com.zaldavo.goglowai.ui.viewmodels

import com.zaldavo.goglowai.data.HomepageContentItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class TemplateViewModelHomepageContentFlow(
        private val upstream: Flow<HomeTemplateUiData>
) : Flow<List<HomepageContentItem>> {
        override suspend fun collect(collector: FlowCollector<List<HomepageContentItem>>) {
                // Each call collects upstream again, wrapping the caller's collector in a new
                // collector that reads homepageContent.
                upstream.collect(TemplateViewModelHomepageContentCollector(collector))
            }
    }
