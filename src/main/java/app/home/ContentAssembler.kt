package app.home

import com.zaldavo.goglowai.data.Banner
import com.zaldavo.goglowai.data.BannerGroup
import com.zaldavo.goglowai.data.DisplayItem
import com.zaldavo.goglowai.data.HomepageContentItem
import com.zaldavo.goglowai.data.Template
import com.zaldavo.goglowai.data.TemplateCategory
import com.zaldavo.goglowai.data.sortedByHomeType

/**
 * Builds the ordered homepage content (banner groups and categories) from the display items of the
 * home type.
 */
class ContentAssembler {

    /**
     * Display items are ordered for [homeType] (with its fallbacks). A category item becomes a
     * CategoryContent with its filtered templates, a banner item a BannerContent with the active
     * banners of its group, in the group's order. Items whose content is missing, inactive or
     * empty are left out.
     */
    fun capture(
        displayItems: List<DisplayItem>,
        homeType: String,
        categoriesById: Map<String, TemplateCategory>,
        bannerGroupsById: Map<String, BannerGroup>,
        bannersById: Map<String, Banner>,
        filteredTemplatesByCategoryId: Map<String, List<Template>>
    ): List<HomepageContentItem> =
        displayItems.sortedByHomeType(homeType).mapNotNull { item ->
            when (item.type) {
                DisplayItem.TYPE_CATEGORY -> {
                    val category = categoriesById[item.contentId]?.takeIf { it.isActive } ?: return@mapNotNull null
                    val templates = filteredTemplatesByCategoryId[category.categoriesId].orEmpty()
                    if (templates.isEmpty()) null else HomepageContentItem.CategoryContent(category, templates)
                }
                DisplayItem.TYPE_BANNER -> {
                    val group = bannerGroupsById[item.contentId]?.takeIf { it.isActive } ?: return@mapNotNull null
                    val banners = group.bannerIds.mapNotNull { bannersById[it] }.filter { it.isActive }
                    if (banners.isEmpty()) null else HomepageContentItem.BannerContent(group, banners)
                }
                else -> null
            }
        }
}
