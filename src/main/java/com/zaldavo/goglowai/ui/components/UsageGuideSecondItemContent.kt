/*
 * Renders one second-row guide media card for each lazy list index. It looks the item up by index
 * and draws videos through a shared page player pool when one is supplied.
 */
package com.zaldavo.goglowai.ui.components

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.device.messages.PagePlayerPool
import com.zaldavo.goglowai.data.ImageUploadGuide

internal class UsageGuideSecondItemContent(
    private val items: List<GuideDisplayMediaItem>,
    private val guide: ImageUploadGuide,
    private val pageVideoPlayerPool: PagePlayerPool?,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(lazyItemScope: LazyItemScope, index: Int): Unit {
        // An index outside items throws IndexOutOfBoundsException, so the list's item count must
        // equal items.size.
        val item = items[index]
        // Shared video playback is used only when a pool exists; without a pool, renderVideo draws
        // nothing. A blank cover URL becomes null, and the last positional argument is always 0L.
        GuideMediaCard(
            item = item,
            isFirstRow = false,
            fallbackType = guide.type,
            useSharedVideoPlayer = pageVideoPlayerPool != null,
            renderVideo = { sharedItem ->
                pageVideoPlayerPool?.let { playerPool ->
                    PooledVideoItem(
                        modifier = Modifier.fillMaxSize(),
                        url = sharedItem.url,
                        coverUrl = sharedItem.cover.takeIf { imageUrl: String -> imageUrl.isNotBlank() },
                        autoPlay = true,
                        showControls = true,
                        useFullScreenHost = true,
                        resizeMode = CachedVideoResizeMode.ZOOM,
                        pagePlayerPool = playerPool,
                        0L,
                    )
                }
            },
        )
    }
}
