/*
 * Renders one search-result template as a clickable card, choosing its height rule and inner
 * layout from template.templateSlide and drawing a tag overlay on top. A tap first logs an
 * analytics click when elementName is not null, using the template name as extra info, and then
 * calls onTemplateClick. Only the direct-slide layout receives the shared video player pool.
 */
package com.zaldavo.goglowai.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import app.device.messages.PagePlayerPool
import app.media.currentContainerWidthDp
import app.media.debounceClickable

import com.zaldavo.goglowai.data.Template
import com.zaldavo.goglowai.ui.viewmodels.AnalyticsViewModel

@Composable
fun SearchResultTemplateCard(
    template: Template,
    onTemplateClick: () -> Unit,
    modifier: Modifier = Modifier,
    pageVideoPlayerPool: PagePlayerPool,
    showDebugInfo: Boolean = false,
    viewModel: AnalyticsViewModel = hiltViewModel(),
    elementName: String? = "搜索-模板"
) {
    val containerWidth = currentContainerWidthDp()
    // Half the container width after subtracting 20, so a 400 wide container gives a spacing of
    // 190.
    val spacing = (containerWidth - 20) / 2

    val isSticker = template.templateSlide == "sticker_slide"
    val aspectRatioValue = run {
        // The ratio is read as "W:H", and a part that fails to parse counts as 1. Any text without
        // exactly one colon gives 1f, so "16:9" yields about 1.78 and "abc" yields 1.
        val parts = template.aspectRatio.split(":")
        if (parts.size == 2) {
            val width = parts[0].toFloatOrNull() ?: 1f
            val height = parts[1].toFloatOrNull() ?: 1f
            width / height
        } else 1f
    }
    // Sticker cards keep a 188:278 proportion of spacing, so a spacing of 190 gives a height of
    // about 281.
    val itemHeight = (spacing / 188f) * 278f
    // Sticker cards get that fixed height, pack cards wrap their content, and all other types use
    // the parsed ratio. Padding and clip come after that rule, so they apply inside the chosen
    // size.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .then(
                if (isSticker) {
                    Modifier.height(itemHeight.dp)
                } else if(template.templateSlide == "pack_slide"){
                    Modifier.wrapContentHeight()
                } else {
                    Modifier.aspectRatio(aspectRatioValue)
                }
            )
            .padding(4.dp)
            .clip(MaterialTheme.shapes.medium)
            .debounceClickable {
                // 记录分析事件
                elementName?.let { viewModel.logElementClick(element = it, extraInfo = template.name) }
                // 执行原有的点击回调
                onTemplateClick()
            },
        contentAlignment = Alignment.Center
    ) {
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            // Any templateSlide value not listed here falls through to PipSlideLayout.
            when (template.templateSlide) {
                "slider_slide" -> {
                    SliderSlideLayout(
                        template = template,
                    )
                }
                "pack_slide" -> {
                    PackSlideCategory(
                        template = template,
                    )
                }
                "direct_slide" -> {
                    DirectSlideLayout(
                        template = template,
                        pageVideoPlayerPool = pageVideoPlayerPool
                    )
                }

                "sticker_slide" -> {
                    StickerSlideLayout(
                        template = template
                    )
                }

                else -> {
                    // 默认布局 - 进入/离开模板

                    PipSlideLayout(
                        template = template
                    )
                }
            }
            // The overlay is declared after the layout in the same Box, so it draws above it, and
            // it receives showDebugInfo as showBadges.
            TemplateTagsOverlay(
                template = template,
                showBadges = showDebugInfo
            )
        }

    }
}
