/*
 * Shows one homepage banner row as a carousel and turns a banner tap into navigation based on the
 * banner's jump type. The class takes all its dependencies in the constructor, and its composable
 * invoke builds a remembered click handler that it passes to TemplateCarousel. Template jumps run
 * handleBannerClick in a launched coroutine. Category jumps look the id up in templateCategories
 * and pass that category's templates to onCategoryClick, and URL jumps open a web view. Every tap
 * is logged to analytics, even when fromString does not recognise the jump type.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import app.device.messages.PagePlayerPool
import com.zaldavo.goglowai.data.Banner
import com.zaldavo.goglowai.data.BannerJumpType
import com.zaldavo.goglowai.data.HomepageContentItem
import com.zaldavo.goglowai.data.Template
import com.zaldavo.goglowai.data.TemplateCategory
import com.zaldavo.goglowai.ui.components.TemplateCarousel
import com.zaldavo.goglowai.ui.viewmodels.AnalyticsViewModel
import com.zaldavo.goglowai.ui.viewmodels.CategoryWithTemplates
import com.zaldavo.goglowai.ui.viewmodels.TemplateViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class TemplatesScreenBannerItem(private val viewModel: TemplateViewModel, private val onCategoryClick: (CategoryWithTemplates) -> Unit, private val coroutineScope: CoroutineScope, private val onTryNowClick: (Template, String, String) -> Unit, private val onNavigateToWebView: (String) -> Unit, private val analyticsViewModel: AnalyticsViewModel, private val contentItem: HomepageContentItem, private val isCurrentScreen: Boolean, private val isScrolling: Boolean, private val pageVideoPlayerPool: PagePlayerPool, private val index: Int, private val templateCategories: State<List<TemplateCategory>>) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) {
        // Reading the state here, during composition, makes categories a remember key, so the
        // handler is rebuilt whenever the category list changes.
        val categories = templateCategories.value
        val onBannerClick = remember(categories, viewModel, onCategoryClick, coroutineScope, onTryNowClick, onNavigateToWebView, analyticsViewModel) {
            { banner: Banner ->
                BannerJumpType.fromString(banner.jumpType)?.let { type ->
                    when (type) {
                        // jumpId is used as a template id; the call is launched in coroutineScope,
                        // so the click returns at once.
                        BannerJumpType.TEMPLATE_DETAIL -> {
                            val templateId = banner.jumpId
                            coroutineScope.launch {
                                handleBannerClick(viewModel = viewModel, templateId = templateId, onTryNowClick = onTryNowClick)
                            }
                        }
                        // jumpId is used as a category id; if no category in the current list
                        // matches it, nothing opens, but the tap is still logged.
                        BannerJumpType.CATEGORIES_DETAIL -> {
                            val jumpId = banner.jumpId
                            templateCategories.value.find { category ->
                                category.categoriesId == jumpId
                            }?.let { category ->
                                val templates = viewModel.getTemplatesByCategory(jumpId)
                                onCategoryClick(CategoryWithTemplates(jumpId, category.categoriesTitle, category.categoriesDescription, templates))
                            }
                        }
                        // For URL banners jumpId holds the address itself, and an empty string
                        // opens nothing.
                        BannerJumpType.URL -> {
                            val url = banner.jumpId
                            if (url.isNotEmpty()) {
                                onNavigateToWebView(url)
                            }
                        }
                    }
                }
                // This sits outside the let, so it runs for every tap, including banners whose
                // jumpType maps to no BannerJumpType.
                analyticsViewModel.logElementClick("首页-banner", extraInfo = banner.bannerTitle)
            }
        }
        // contentItem must be a BannerContent or this cast throws ClassCastException; after the
        // cast, contentItem.banners is read from the smart-cast value.
        TemplateCarousel(bannerGroup = (contentItem as HomepageContentItem.BannerContent).bannerGroup, banners = contentItem.banners, onBannerClick = onBannerClick, isMuted = isCurrentScreen, isScrolling = isScrolling, pageVideoPlayerPool = pageVideoPlayerPool, initialPage = index)
    }
}
