/*
 * Forwards each emitted photo list to whatever callback the State holds at that moment, so the
 * latest lambda is used without recreating the collector.
 */
package com.zaldavo.goglowai.ui.components.photo

import androidx.compose.runtime.State
import com.zaldavo.goglowai.data.Photo
import kotlinx.coroutines.flow.FlowCollector

internal class PhotoSelectorSelectionCollector(
    private val latestOnPhotosSelected: State<(List<Photo>) -> Unit>
) : FlowCollector<List<Photo>> {
    override suspend fun emit(photos: List<Photo>) {
        latestOnPhotosSelected.value.invoke(photos)
    }
}
