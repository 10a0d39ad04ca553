/*
 * Lays out one page of a category pager as a two-column grid of template cards. The page's
 * category comes from the list by index. Two virtual category ids get a staggered grid with a
 * fixed screen name; all other categories get a regular grid. CategoryPage builds and caches a
 * CategoryPagerContent, and its invoke picks the layout. A shared State holds the new-template ids
 * and is read inside each card, so a change to the ids updates only the cards and not the page
 * content.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.items
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zaldavo.goglowai.data.Template
import com.zaldavo.goglowai.ui.viewmodels.AnalyticsViewModel
import com.zaldavo.goglowai.ui.viewmodels.CategoryWithTemplates
import app.device.messages.PagePlayerPool

/**
 * Keeps the page inputs for the pager. newTemplateIds is a State holder rather than a plain set,
 * so the set can change while this instance and its cached grid lambdas stay in use.
 */
internal class CategoryPagerContent(
    private val categories: List<CategoryWithTemplates>,
    private val onTemplateClick: (Template, String) -> Unit,
    private val pageVideoPlayerPool: PagePlayerPool,
    private val newTemplateIds: State<Set<String>>,
    private val analyticsViewModel: AnalyticsViewModel
) {
    @Composable
    operator fun invoke(pagerScope: PagerScope, page: Int) {
        // A page index outside the categories list emits nothing for that page.
        val categoryWithTemplates = categories.getOrNull(page) ?: return
        // These locals are the remember keys below and are what the content lambdas capture.
        val localOnTemplateClick = onTemplateClick
        val localExternalPool = pageVideoPlayerPool
        val localNewTemplateIds = newTemplateIds
        val localAnalyticsViewModel = analyticsViewModel

        // Only these two ids take the staggered layout and pass a screen name; every other id
        // falls through to the standard grid.
        if (categoryWithTemplates.categoryId == "virtual_recently_used" ||
            categoryWithTemplates.categoryId == "virtual_view_favorites"
        ) {
            // Screen name handed to every item of a virtual category page
            val screenName = when (categoryWithTemplates.categoryId) {
                "virtual_recently_used" -> "\u6700\u8fd1\u4f7f\u7528-\u6a21\u677f"
                "virtual_view_favorites" -> "\u6536\u85cf-\u6a21\u677f"
                else -> "\u865a\u62df\u5206\u7c7b-\u6a21\u677f"
            }
            // Caching the content lambda gives the grid the same instance across recompositions
            // until one of these keys changes. The State object for the new ids stays the same, so
            // a change to its value alone does not rebuild the lambda.
            val staggeredContent: LazyStaggeredGridScope.() -> Unit = remember(
                categoryWithTemplates,
                localOnTemplateClick,
                localExternalPool,
                localNewTemplateIds,
                localAnalyticsViewModel,
                screenName
            ) {
                {
                    StaggeredTemplateCard(
                        categoryPage = categoryWithTemplates,
                        onTemplateClick = localOnTemplateClick,
                        pageVideoPlayerPool = localExternalPool,
                        analyticsViewModel = localAnalyticsViewModel,
                        screenName = screenName,
                        newTemplateIds = localNewTemplateIds
                    )
                }
            }
            // Two fixed columns with 8dp spacing vertically and horizontally, inside a 10dp
            // horizontal padding.
            LazyVerticalStaggeredGrid(
                columns = StaggeredGridCells.Fixed(2),
                modifier = Modifier.fillMaxSize().padding(horizontal = 10.dp),
                verticalItemSpacing = 8.dp,
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                content = staggeredContent
            )
            // Returning here stops the standard grid from being emitted under the staggered one.
            return
        }

        // This uses the same caching as the staggered branch, but without a screen name.
        val gridContent: LazyGridScope.() -> Unit = remember(
            categoryWithTemplates,
            localOnTemplateClick,
            localExternalPool,
            localNewTemplateIds,
            localAnalyticsViewModel
        ) {
            {
                StandardTemplateCard(
                    categoryPage = categoryWithTemplates,
                    onTemplateClick = localOnTemplateClick,
                    pageVideoPlayerPool = localExternalPool,
                    analyticsViewModel = localAnalyticsViewModel,
                    newTemplateIds = localNewTemplateIds
                )
            }
        }
        // Unlike the staggered grid, this grid sets no spacing between items.
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier.fillMaxSize().padding(horizontal = 10.dp),
            content = gridContent
        )
    }

    /**
     * This is not a composable. It runs while the grid builds its content and registers one item
     * per template. isNew is read inside each item's content, so a change to the new-ids State
     * recomposes only the items that are composed.
     */
    private fun LazyStaggeredGridScope.StaggeredTemplateCard(
        categoryPage: CategoryWithTemplates,
        onTemplateClick: (Template, String) -> Unit,
        pageVideoPlayerPool: PagePlayerPool,
        analyticsViewModel: AnalyticsViewModel,
        screenName: String,
        newTemplateIds: State<Set<String>>
    ) {
        // Lazy grid keys must be unique, so two templates with the same id in one category would
        // clash.
        val templates = categoryPage.templates
        // Items are keyed by template id
        items(templates, key = { template -> template.id }) { template ->
            TemplateGridItem(
                template = template,
                category = categoryPage,
                isNew = template.id in newTemplateIds.value,
                videoPlayerPool = pageVideoPlayerPool,
                analyticsViewModel = analyticsViewModel,
                screenName = screenName,
                onTemplateClick = onTemplateClick
            )
        }
    }

    /**
     * This mirrors StaggeredTemplateCard for the regular grid and passes no screenName to
     * TemplateGridItem.
     */
    private fun LazyGridScope.StandardTemplateCard(
        categoryPage: CategoryWithTemplates,
        onTemplateClick: (Template, String) -> Unit,
        pageVideoPlayerPool: PagePlayerPool,
        analyticsViewModel: AnalyticsViewModel,
        newTemplateIds: State<Set<String>>
    ) {
        // Keying by id, as in the staggered grid, also requires template ids to be unique within
        // the category.
        val templates = categoryPage.templates
        // Items are keyed by template id
        items(templates, key = { template -> template.id }) { template ->
            TemplateGridItem(
                template = template,
                category = categoryPage,
                isNew = template.id in newTemplateIds.value,
                videoPlayerPool = pageVideoPlayerPool,
                analyticsViewModel = analyticsViewModel,
                onTemplateClick = onTemplateClick
            )
        }
    }
}

/**
 * One page of the category pager: the grid of the category at [page]. The new-template ids are
 * read through an updated state, so a change to them recomposes the cards without rebuilding the
 * page content.
 */
@Composable
fun PagerScope.CategoryPage(
    page: Int,
    categories: List<CategoryWithTemplates>,
    onTemplateClick: (Template, String) -> Unit,
    playerPool: PagePlayerPool,
    newTemplateIds: Set<String>,
    analyticsViewModel: AnalyticsViewModel
) {
    // rememberUpdatedState returns the same State object on every recomposition, with its value
    // set to the latest newTemplateIds.
    val newTemplateIdsState = rememberUpdatedState(newTemplateIds)
    // newTemplateIds is left out of these keys, so a new id set reuses this instance and reaches
    // the cards through the State.
    val content = remember(categories, onTemplateClick, playerPool, analyticsViewModel) {
        CategoryPagerContent(categories, onTemplateClick, playerPool, newTemplateIdsState, analyticsViewModel)
    }
    // This calls the class's invoke operator with this pager scope and the page index.
    content(this, page)
}
