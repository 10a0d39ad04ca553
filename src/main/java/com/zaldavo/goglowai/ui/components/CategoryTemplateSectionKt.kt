/*
 * Renders one category block of templates: an optional cropped background image, a header row, and
 * a card area chosen by category type and row count. Group-portrait categories go to
 * GroupPortraitSection, and other categories place CategoryTemplateCard items in either a single
 * LazyRow or a LazyHorizontalGrid with a fixed number of rows. In both of those card layouts, the
 * try-now callback receives the template, the category id and the fixed label "studio". In those
 * layouts newTemplateIds also decides badges and isScrolling is forwarded as autoPlay. The shared
 * pageVideoPlayerPool is passed unchanged to every card path.
 */
@file:JvmName("CategoryTemplateSectionKt")

package com.zaldavo.goglowai.ui.components

import androidx.compose.runtime.Composable

import app.device.messages.PagePlayerPool

import app.media.debounceClickable
import app.media.debounceClickableNoAnimation
import app.media.withFullScreenWidth
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyHorizontalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed as gridItemsIndexed
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.rememberAsyncImagePainter

import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.data.Template
import com.zaldavo.goglowai.data.TemplateCategory
import com.zaldavo.goglowai.ui.theme.adaptiveFieldColor

/**
 * pageVideoPlayerPool has no default but follows defaulted parameters, so a caller that skips
 * modifier or onCategoryClick must pass it by name. With an empty templates list the header still
 * renders and the card area is simply empty.
 */
@Composable
fun CategoryTemplateSection(
    category:            TemplateCategory,
    templates:           List<Template>,
    onTryNowClick:       (Template, categoryId: String, categoryLabel: String) -> Unit,
    modifier:            Modifier    = Modifier,
    onCategoryClick:     (TemplateCategory) -> Unit = {},
    pageVideoPlayerPool: PagePlayerPool,
    newTemplateIds:      Set<String> = emptySet(),
    isScrolling:         Boolean = false
) {
    // The background URL is passed through withFullScreenWidth before Coil loads it.
    // ContentScale.Crop then fills the column's whole bounds, header included, and trims whatever
    // overflows.
    Column(
        modifier = modifier.fillMaxWidth()
            .then(
                if (category.categoriesBackground.isNotEmpty()) {
                    Modifier.paint(
                        painter = rememberAsyncImagePainter(
                            withFullScreenWidth(category.categoriesBackground)
                        ),
                        contentScale = ContentScale.Crop
                    )
                } else {
                    // Passing the bare Modifier companion to then() adds nothing, so without a
                    // background the column keeps only the caller's modifier and full width.
                    Modifier
                }
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Category header: title and a circular button, both open the category
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .padding(start = 20.dp, end = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the title all width left after the spacer and the 32dp button, so a
            // long title ellipsizes on one line instead of pushing the button out of the row.
            Text(
                text       = category.categoriesTitle,
                color      = MaterialTheme.colorScheme.onBackground,
                fontSize   = 17.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 24.sp,
                overflow   = TextOverflow.Ellipsis,
                maxLines   = 1,
                modifier   = Modifier.weight(1f).debounceClickableNoAnimation { onCategoryClick(category) },
            )
            Spacer(modifier = Modifier.width(8.dp))
            // clip comes before background and the click handler, so both the fill and the pressed
            // area follow the circle rather than the square bounds.
            Box(
                modifier = Modifier
                    .clip(CircleShape)
                    .background(adaptiveFieldColor())
                    .size(32.dp)
                    .debounceClickable(onClick = { onCategoryClick(category) }),
                contentAlignment = Alignment.Center
            ) {
                // rotationZ in graphicsLayer turns the drawable 180 degrees at draw time without
                // affecting layout. The category title doubles as its accessibility description.
                Icon(
                    painter = painterResource(id = R.drawable.ic_styles),
                    contentDescription = category.categoriesTitle,
                    tint = MaterialTheme.colorScheme.onSurface,
                    modifier = Modifier.graphicsLayer { rotationZ = 180f }
                )
            }
        }

        // Card layout: group portrait section, LazyRow for a single row, horizontal grid otherwise
        if (category.categoriesType == "group_portrait") {
            // Here the caller's onTryNowClick and the raw row count are handed over as they are,
            // so any category label is chosen inside GroupPortraitSection rather than fixed to
            // "studio".
            GroupPortraitSection(
                templates = templates,
                categoriesId = category.categoriesId,
                categoriesRow = category.categoriesRow,
                onTryNowClick = onTryNowClick,
                pageVideoPlayerPool = pageVideoPlayerPool,
                newTemplateIds = newTemplateIds,
                isScrolling = isScrolling,
                isShowTitle = category.isShowTitle
            )
        } else if (category.categoriesRow <= 1) {
            // Because the test is <= 1, a row count of 0 or a negative value also lands in this
            // single row.
            LazyRow(contentPadding = PaddingValues(horizontal = 4.dp)) {
                // Keys come from template ids, so ids must be unique within the list; Compose
                // throws on duplicate keys in a lazy list. A null contentType puts every card in
                // one reuse pool.
                itemsIndexed(
                    templates,
                    key  = { _, tpl -> tpl.id },
                    contentType = { _, _ -> null },
                ) { _, template ->
                    CategoryTemplateCard(template, category,
                        onTryNowClick             = { onTryNowClick(template, category.categoriesId, "studio") },
                        pageVideoPlayerPool = pageVideoPlayerPool,
                        showBadges = template.id in newTemplateIds,
                        autoPlay = isScrolling,
                        showTitle = category.isShowTitle)
                }
            }
        } else {
            // Multiple rows: grid height is the per-card height of the type times the row count
            val baseHeight = when (category.categoriesType) {
                "portrait" -> 206
                "small_portrait" -> 140
                "sticker" -> 206
                "packs" -> 184
                "square" -> 164
                "landscape" -> 140
                else -> 206
            }
            // Example: a "packs" category with categoriesRow 3 gives 3 * 184 = 552, so the grid is
            // 552dp tall and each row gets 184dp. An unlisted type falls back to 206 per row.
            val cardHeight = category.categoriesRow * baseHeight
            // categoriesRow must be at least 1 here, because GridCells.Fixed rejects a count of 0
            // or less. Values of 1 or less are routed to the LazyRow above, so only 2 and more
            // arrive in this branch.
            LazyHorizontalGrid(
                rows           = GridCells.Fixed(category.categoriesRow),
                modifier       = Modifier.height(cardHeight.dp),
                contentPadding = PaddingValues(horizontal = 4.dp)
            ) {
                // A horizontal grid fills column by column: with 2 rows, templates 0 and 1 share
                // the first column and templates 2 and 3 the next. The same unique-id rule for
                // keys applies here as in the single row.
                gridItemsIndexed(
                    templates,
                    key  = { _, tpl -> tpl.id },
                    contentType = { _, _ -> null },
                ) { _, template ->
                    CategoryTemplateCard(template, category,
                        onTryNowClick             = { onTryNowClick(template, category.categoriesId, "studio") },
                        pageVideoPlayerPool = pageVideoPlayerPool,
                        showBadges = template.id in newTemplateIds,
                        autoPlay = isScrolling,
                        showTitle = category.isShowTitle)
                }
            }
        }
    }
}
