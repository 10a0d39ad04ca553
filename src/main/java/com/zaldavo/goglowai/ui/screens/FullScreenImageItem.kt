/*
 * Draws one lazy-list cell as a 96dp square tile, clipped to the theme's small shape with a
 * surfaceVariant background behind the image. The entry at the given index is cast to MediaFile,
 * turned into an image model by resolveUsedImageDisplayModel, and loaded by Coil's AsyncImage.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.zaldavo.goglowai.data.MediaFile

internal class FullScreenImageItem(
    private val items: List<Any?>,
    private val referenceImageDescription: String
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The cast throws if the entry at this index is not a MediaFile, so every entry in items
        // must be one.
        val media = items[index] as MediaFile
        val model = resolveUsedImageDisplayModel(media)
        Box(
            modifier = Modifier
                .size(96.dp)
                .clip(MaterialTheme.shapes.small)
                .background(MaterialTheme.colorScheme.surfaceVariant)
        ) {
            // referenceImageDescription is a format string filled with the one-based position, so
            // index 0 is described with 1.
            AsyncImage(
                model = model,
                contentDescription = referenceImageDescription.format(index + 1),
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }
    }
}
