package app.home

import com.zaldavo.goglowai.data.Banner
import com.zaldavo.goglowai.data.BannerGroup
import com.zaldavo.goglowai.data.DisplayItem
import com.zaldavo.goglowai.data.FetchSource
import com.zaldavo.goglowai.data.HomepageContentItem
import com.zaldavo.goglowai.data.PopupConfig
import com.zaldavo.goglowai.data.Template
import com.zaldavo.goglowai.data.TemplateCategory

/**
 * Where each part of a home snapshot was read from.
 */
data class HomeTemplateFetchParams(
    val templates: FetchSource,
    val categories: FetchSource,
    val banners: FetchSource,
    val bannerGroups: FetchSource,
    val displayItems: FetchSource,
    val popupConfigs: FetchSource
)

/**
 * One assembled home page: the raw lists, the templates filtered by the content preference, the
 * per-category groupings and the ordered homepage content built for the home type.
 */
data class HomeTemplateSnapshot(
    val allTemplates: List<Template>,
    val homepageTemplates: List<Template>,
    val categories: List<TemplateCategory>,
    val banners: List<Banner>,
    val bannerGroups: List<BannerGroup>,
    val displayItems: List<DisplayItem>,
    val homepageContent: List<HomepageContentItem>,
    val categoryTemplatesById: Map<String, List<Template>>,
    val homepageCategoryTemplatesById: Map<String, List<Template>>,
    val templatesById: Map<String, Template>,
    val sortedTemplates: List<Template>,
    val popupConfigs: List<PopupConfig>,
    val fetchParams: HomeTemplateFetchParams
)
