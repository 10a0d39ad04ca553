/*
 * Draws the photo at a given list index as an AnimatedRecentPhotoItem, looking up its selected
 * state and selection order by the photo's URI string. The instance holds the list and all
 * callbacks, so one object can serve as the item content for every row of a lazy list.
 */
package com.zaldavo.goglowai.ui.screens.components

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.zaldavo.goglowai.data.Photo

internal class RecentPhotosItemContent(
    private val items: List<Photo>,
    private val selectedPhotos: Set<String>,
    private val photoOrderMap: Map<String, Int>,
    private val onSelectionChange: ((Photo, Boolean) -> Unit)?,
    private val isCrop: (Photo) -> Boolean,
    private val onPreviewClick: (Photo) -> Unit,
    private val showVideoDuration: Boolean,
    private val maxSelectedPhotos: Int,
    private val sharedTransitionScope: SharedTransitionScope?,
    private val animatedContentScope: AnimatedContentScope?,
    private val sharedAnimated: Boolean
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val photo = items[index]
        // Selection is matched on the URI's string form, so selectedPhotos must hold keys built
        // the same way.
        val selected = selectedPhotos.contains(photo.uri.toString())
        // A photo with no entry in the order map gets order 0.
        val orderIndex = photoOrderMap[photo.uri.toString()] ?: 0
        // Keyed on the callback and the photo, so the same listener object is reused across
        // recompositions until either of them changes.
        val onItemSelectionChange = remember(onSelectionChange, photo) {
            PhotoSelectionListener(onSelectionChange, photo)
        }
        // Entry animation is switched off for every row here; isCrop is evaluated afresh for the
        // photo on each composition.
        AnimatedRecentPhotoItem(
            photo = photo,
            enableAnimation = false,
            index = index,
            isSelected = selected,
            onSelectionChange = onItemSelectionChange,
            isCrop = isCrop(photo),
            onPreviewClick = onPreviewClick,
            showVideoDuration = showVideoDuration,
            orderIndex = orderIndex,
            maxSelected = maxSelectedPhotos,
            sharedTransitionScope = sharedTransitionScope,
            animatedContentScope = animatedContentScope,
            sharedAnimated = sharedAnimated
        )
    }
}
