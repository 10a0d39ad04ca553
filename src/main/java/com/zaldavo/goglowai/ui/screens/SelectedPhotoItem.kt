/*
 * Draws one 96 dp square thumbnail for the photo at index in selectedPhotos. It loads the URL with
 * Coil's AsyncImage and lays a GeneratingShimmerSkeleton over it, both clipped to the theme's
 * small shape.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.ui.components.GeneratingShimmerSkeleton
import com.zaldavo.goglowai.ui.theme.Transparent

@Composable
fun LazyItemScope.SelectedPhotoItem(
    selectedPhotos: List<String>,
    index: Int
) {
    val photoShape = MaterialTheme.shapes.small
    Box(
        modifier = Modifier
            .width(96.dp)
            .height(96.dp)
            .clip(photoShape)
    ) {
        // index must lie within selectedPhotos, or this throws. The content description counts
        // from 1, so index 0 is described as photo 1.
        val photoUrl = selectedPhotos[index]
        AsyncImage(
            model = photoUrl,
            contentDescription = stringResource(R.string.content_desc_selected_photo, index + 1),
            modifier = Modifier
                .width(96.dp)
                .height(96.dp)
                .clip(photoShape)
                .background(Color(0xFFF8F8F8), photoShape),
            contentScale = ContentScale.Crop
        )
        // Declared after the image in the Box, the skeleton draws on top of it and fills the whole
        // box over a transparent background.
        GeneratingShimmerSkeleton(
            Modifier.fillMaxSize(),
            Transparent,
            photoShape,
            100.dp,
        )
    }
}
