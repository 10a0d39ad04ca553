/*
 * Lets a downstream collector of homepage item lists take HomeTemplateUiData values, passing on
 * only each value's homepageContent list, one emission per value.
 */
package com.zaldavo.goglowai.ui.viewmodels

import com.zaldavo.goglowai.data.HomepageContentItem
import kotlinx.coroutines.flow.FlowCollector

internal class TemplateViewModelHomepageContentCollector(
        private val downstream: FlowCollector<List<HomepageContentItem>>
) : FlowCollector<HomeTemplateUiData> {
        override suspend fun emit(value: HomeTemplateUiData) {
                // Suspends until the downstream collector accepts the list.
                downstream.emit(value.homepageContent)
            }
    }
