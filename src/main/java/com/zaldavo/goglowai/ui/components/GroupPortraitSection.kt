/*
 * Lays out templates as horizontally swiped pages of portrait groups. The list is cut into pages
 * of five times categoriesRow templates, and each page stacks categoriesRow rows. Each row shows
 * one large card beside a grid of up to four small cards. Both card sizes render through one
 * shared content composable, which picks a slide layout and adds a tag overlay. Every card click
 * calls onTryNowClick with the category id and the source "studio".
 */
package com.zaldavo.goglowai.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.device.messages.PagePlayerPool
import app.media.debounceClickable
import com.zaldavo.goglowai.data.Template

/**
 * 群像：每组 5 张，第 1 张为大卡片（189×280），其余 4 张为小卡片（92×136）。
 * 每页包含 categoriesRow 组，通过横向 LazyRow 左右滑动切换页。
 */
@Composable
fun GroupPortraitSection(
    templates: List<Template>,
    categoriesId: String,
    categoriesRow: Int,
    onTryNowClick: (Template, categoriesId: String, source: String) -> Unit,
    pageVideoPlayerPool: PagePlayerPool,
    newTemplateIds: Set<String> = emptySet(),
    isScrolling: Boolean = false,
    isShowTitle: Boolean = true,
) {
    // 固定为 5 张图/组，每页行数由 categoriesRow 决定
    val imagesPerGroup = 5
    // With categoriesRow 2 each page holds 10 templates; categoriesRow must be positive, because
    // chunked rejects a size of 0 or less.
    val chunkSize = imagesPerGroup * categoriesRow
    // The last page may be short: 12 templates with chunkSize 10 give pages of 10 and 2.
    val pages = templates.chunked(chunkSize)
    LazyRow(
        contentPadding = PaddingValues(horizontal = 4.dp)
    ) {
        // Each page key joins its templates' item keys, so a page keeps its key while its content
        // is unchanged; LazyRow requires these keys to be unique across pages.
        items(
            items = pages,
            key = { colTemplates -> colTemplates.groupPortraitColumnKey() }
        ) { page ->
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                for(row in 0 until categoriesRow) {
                    val start = row * imagesPerGroup
                    // drop and take never throw on a short page; for the 2-item page above, row 0
                    // gets both items and row 1 gets an empty list, which renders a padded Row
                    // with no cards.
                    val list5 = page.drop(start).take(imagesPerGroup)
                    GroupPortraitRow(list5, categoriesId, onTryNowClick, pageVideoPlayerPool, newTemplateIds, isScrolling, isShowTitle)
                }
            }
        }
    }
}

/**
 * Renders one group: list index 0 becomes the large card and indices 1 to 4 go through the grid
 * builder below.
 */
@Composable
private fun GroupPortraitRow(
    list: List<Template>,
    categoriesId: String,
    onTryNowClick: (Template, categoriesId: String, source: String) -> Unit,
    pagePlayerPool: PagePlayerPool,
    newTemplateIds: Set<String>,
    isScrolling: Boolean,
    isShowTitle: Boolean,
) {
    val gridRows = list.buildSmallPortraitGridRows()

    Row(
        modifier = Modifier.padding(4.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        // 大卡：索引 0，189×280
        list.getOrNull(0)?.let { template ->
            key(template.groupPortraitItemKey()) {
                val id = template.id
                Box(
                    modifier = Modifier
                        .width(189.dp)
                        .height(280.dp)
                        .clip(MaterialTheme.shapes.medium)
                        .debounceClickable(enabled = true) { onTryNowClick(template, categoriesId, "studio") },
                    contentAlignment = Alignment.TopStart
                ) {
                    // The new badge shows only when this template's id is in newTemplateIds.
                    GroupPortraitCardContent(template, pagePlayerPool, isNew = id in newTemplateIds, isScrolling = isScrolling, isShowTitle = isShowTitle)
                }
            }
        }

        // 小卡区域：前 4 个 Template 展示为 2×2，索引 1～4，92×136，间距 8dp
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            gridRows.forEach { gridRow ->
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // Null slots from a short list are skipped, so a grid row may hold one card or
                    // none.
                    gridRow.forEach { template ->
                        if (template != null) {
                            // Keying by template keeps each card's composition state tied to its
                            // template rather than to its grid slot.
                            key(template.groupPortraitItemKey()) {
                                SmallPortraitCard(template, categoriesId, onTryNowClick, pagePlayerPool, isNew = template.id in newTemplateIds, isScrolling = isScrolling, isShowTitle = isShowTitle)
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Fixed 92×136 card with the same click and content as the large card, sized for the 2×2 grid.
 */
@Composable
private fun SmallPortraitCard(
    template: Template,
    categoriesId: String,
    onTryNowClick: (Template, categoriesId: String, source: String) -> Unit,
    pagePlayerPool: PagePlayerPool,
    isNew: Boolean,
    isScrolling: Boolean,
    isShowTitle: Boolean,
) {
    Box(
        modifier = Modifier
            .width(92.dp)
            .height(136.dp)
            .clip(MaterialTheme.shapes.medium)
            .debounceClickable(enabled = true) { onTryNowClick(template, categoriesId, "studio") },
        contentAlignment = Alignment.TopStart
    ) {
        GroupPortraitCardContent(template, pagePlayerPool, isNew = isNew, isScrolling = isScrolling, isShowTitle = isShowTitle)
    }
}

/**
 * Shared body for both card sizes; it fills whatever size the caller's Box gives it.
 */
@Composable
private fun GroupPortraitCardContent(
    template: Template,
    pagePlayerPool: PagePlayerPool,
    isNew: Boolean,
    isScrolling: Boolean,
    isShowTitle: Boolean,
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // Only the exact value "direct_slide" selects the layout that uses the player pool, and
        // isScrolling is passed to it as autoPlay; any other value falls through to
        // PipSlideLayout.
        if (template.templateSlide == "direct_slide") {
            DirectSlideLayout(
                template = template,
                pageVideoPlayerPool = pagePlayerPool,
                autoPlay = isScrolling,
                showTitle = isShowTitle,
            )
        } else {
            PipSlideLayout(template = template, showTitle = isShowTitle)
        }
        // Drawn after the layout, so the tags sit on top of it within the Box.
        TemplateTagsOverlay(template = template, showBadges = isNew)
    }
}

/**
 * Takes list items 1 to 4 into a 2×2 grid filled column first via grid[col][row], so displayed row
 * 0 holds items 1 and 3 and row 1 holds items 2 and 4. Missing items stay null, and the row < 2
 * check always holds because at most four items are taken.
 */
private fun List<Template>.buildSmallPortraitGridRows(): List<List<Template?>> {
    val smallImages = drop(1).take(4)
    val grid = MutableList(2) { MutableList<Template?>(2) { null } }
    smallImages.forEachIndexed { index, template ->
        val row = index / 2
        val col = index % 2
        if (row < 2) {
            grid[col][row] = template
        }
    }
    // Copies each mutable row into a read-only list.
    return grid.map { it.toList() }
}

private fun List<Template>.groupPortraitColumnKey(): String =
    joinToString(separator = "|") { template -> template.groupPortraitItemKey() }

private fun Template.groupPortraitItemKey(): String {
    val template = this
    // Falls back only when the id is empty or whitespace; the fallback joins category id, heat
    // value, name and cover URL, and a null cover becomes an empty segment.
    return template.id.ifBlank {
        listOf(
            template.currentCategoryId,
            template.templateHeatValue.toString(),
            template.name,
            template.coverUrl ?: "",
        ).joinToString("|")
    }
}
