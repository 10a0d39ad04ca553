/*
 * Shows one category section of the template list and wires a tap on the category area to open
 * that category with its templates. The new-template id set is read from state during composition,
 * so the section recomposes when that set changes. The item also animates its appearance and its
 * placement within the lazy list.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset
import app.device.messages.PagePlayerPool
import com.zaldavo.goglowai.data.Template
import com.zaldavo.goglowai.data.TemplateCategory
import com.zaldavo.goglowai.ui.components.CategoryTemplateSection
import com.zaldavo.goglowai.ui.viewmodels.CategoryWithTemplates

class TemplatesScreenCategoryItem(private val category: TemplateCategory, private val categoryTemplates: List<Template>, private val onCategoryClick: (CategoryWithTemplates) -> Unit, private val isScrolling: Boolean, private val isCurrentScreen: Boolean, private val onTryNowClick: (Template, String, String) -> Unit, private val pageVideoPlayerPool: PagePlayerPool, private val newTemplateIds: State<Set<String>>) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) {
        // The handler ignores the category passed to it and always sends this item's category,
        // templates and categoriesType. It is keyed on those inputs, so a new lambda is made only
        // when they change.
        val onCategoryAreaClick = remember(category, categoryTemplates, onCategoryClick) {
            { _: TemplateCategory ->
                onCategoryClick(CategoryWithTemplates(category.categoriesId, category.categoriesTitle, category.categoriesDescription, categoryTemplates, category.categoriesType))
            }
        }
        val currentNewTemplateIds = newTemplateIds.value
        // The section gets the same flag when the screen is off screen as it does during a scroll.
        val isScrollingOrNotCurrent = (isScrolling || !isCurrentScreen)
        CategoryTemplateSection(
            category = category,
            templates = categoryTemplates,
            onTryNowClick = onTryNowClick,
            modifier = with(lazyItemScope) { Modifier.animateItem(fadeInSpec = tween<Float>(durationMillis = 200), fadeOutSpec = tween<Float>(durationMillis = 120), placementSpec = spring<IntOffset>(stiffness = 400f)) },
            onCategoryClick = onCategoryAreaClick,
            pageVideoPlayerPool = pageVideoPlayerPool,
            newTemplateIds = currentNewTemplateIds,
            isScrolling = (isScrollingOrNotCurrent)
        )
    }
}
