/*
 * Draws one tile of a preview list of retention assets. The class keeps the asset list, a size
 * scale and a shared video player pool, and invoke is called once per lazy list item with that
 * item's index. It picks the asset for the index, draws a rounded grey tile, and fills the tile
 * with either a pooled video or a cached image.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.zaldavo.goglowai.data.PaywallConfig
import com.zaldavo.goglowai.ui.components.CachedVideoResizeMode
import com.zaldavo.goglowai.ui.components.PooledVideoItem
import app.device.messages.PagePlayerPool

private class RetentionTemplatePreviewItemContent(
    private val assets: List<PaywallConfig.UnloadRetainAsset>,
    private val scale: Float,
    private val videoPlayerPool: PagePlayerPool,
) {
    /**
     * The assets list must not be empty, because the modulo by assets.size would then divide by
     * zero and throw.
     */
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        // Wrap the index so the preview keeps cycling through the assets.
        val item = assets[index % assets.size]
        // A cover is used only when it is not blank; a null or blank cover falls back to the asset
        // url.
        val previewModel = item.cover?.takeIf { it.isNotBlank() } ?: item.url
        // The tile size and corner radius both scale together, so a scale of 0.5 gives a 66 by
        // 198/2 = 99 dp tile with 9 dp corners.
        Box(
            modifier = Modifier
                .size(132.dp * scale, 198.dp * scale)
                .clip(RoundedCornerShape(18.dp * scale))
                .background(Color(0xFF4A4A4A)),
            contentAlignment = Alignment.TopStart,
        ) {
            // Only type 1 with a non-blank url plays a video; every other asset, including a type
            // 1 asset with a blank url, shows previewModel as an image.
            if (item.type == 1 && item.url.isNotBlank()) {
                // The cache key is previewModel, so it is the cover string when one is set and the
                // video url otherwise.
                PooledVideoItem(
                    modifier = Modifier.fillMaxSize(),
                    videoUrl = item.url,
                    cacheKey = previewModel,
                    playWhenReady = true,
                    forreward = true,
                    isVisible = true,
                    mode = CachedVideoResizeMode.ZOOM,
                    pool = videoPlayerPool,
                    0L,
                )
            } else {
                val context = LocalContext.current
                // Memory and disk caching are both enabled, so a tile that scrolls back into view
                // can reuse the image it already loaded.
                val imageRequest = ImageRequest.Builder(context)
                    .data(previewModel)
                    .crossfade(true)
                    .memoryCachePolicy(coil.request.CachePolicy.ENABLED)
                    .diskCachePolicy(coil.request.CachePolicy.ENABLED)
                    .build()
                AsyncImage(
                    model = imageRequest,
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier.fillMaxSize(),
                )
            }
        }
    }
}
