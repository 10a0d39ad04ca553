/*
 * Draws one grid cell as a cropped cover image, picked by index from the list the class holds.
 * invoke takes the grid's item scope and an index, but it reads only the index.
 */
package com.zaldavo.goglowai.ui.components

import app.media.withOptimizedWidth
import app.media.withFullScreenWidth
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.data.FileInfo

class ItemContent(private val items: List<Any>, private val itemWidth: Dp) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        val context = LocalContext.current
        // Every item must be a FileInfo; any other type throws ClassCastException here.
        val item = items[index] as FileInfo
        // Requests the full-screen-width URL, and shows any memory-cached image stored under the
        // optimized-width key as a placeholder while it loads.
        val imageRequest = ImageRequest.Builder(context)
            .data(withFullScreenWidth(item.url))
            .placeholderMemoryCacheKey(withOptimizedWidth(item.url))
            .build()
        // An aspect ratio of 0.75 sets the height to width / 0.75, so a 120dp cell is 160dp tall.
        AsyncImage(
            model = imageRequest,
            contentDescription = stringResource(R.string.template_grid_cover_description),
            modifier = Modifier
                .width(itemWidth)
                .aspectRatio(0.75f)
                .clip(MaterialTheme.shapes.large),
            contentScale = ContentScale.Crop
        )
    }
}
