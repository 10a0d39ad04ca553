/*
 * Holds the home screen's template data as read-only lists and id-keyed maps, built from a
 * HomeTemplateSnapshot by the companion's from, which assigns each of the eleven snapshot
 * properties to the field of the same name without filtering or reshaping. Every field defaults to
 * an empty list or map, so a default instance stands for a screen with no content yet.
 */
package com.zaldavo.goglowai.ui.viewmodels

import com.zaldavo.goglowai.data.Banner
import com.zaldavo.goglowai.data.BannerGroup
import com.zaldavo.goglowai.data.DisplayItem
import com.zaldavo.goglowai.data.HomepageContentItem
import com.zaldavo.goglowai.data.Template
import com.zaldavo.goglowai.data.TemplateCategory
import app.home.HomeTemplateSnapshot

data class HomeTemplateUiData(
    val allTemplates: List<Template> = emptyList(),
    val homepageTemplates: List<Template> = emptyList(),
    val categories: List<TemplateCategory> = emptyList(),
    val banners: List<Banner> = emptyList(),
    val bannerGroups: List<BannerGroup> = emptyList(),
    val displayItems: List<DisplayItem> = emptyList(),
    val homepageContent: List<HomepageContentItem> = emptyList(),
    val categoryTemplatesById: Map<String, List<Template>> = emptyMap(),
    val homepageCategoryTemplatesById: Map<String, List<Template>> = emptyMap(),
    val templatesById: Map<String, Template> = emptyMap(),
    val sortedTemplates: List<Template> = emptyList()
) {
    companion object {
        /**
         * Does no checking: if the snapshot's lists and maps disagree, such as an id in
         * templatesById that is missing from allTemplates, the mismatch carries straight into the
         * UI data.
         */
        fun from(snapshot: HomeTemplateSnapshot): HomeTemplateUiData {
            return HomeTemplateUiData(
                allTemplates = snapshot.allTemplates,
                homepageTemplates = snapshot.homepageTemplates,
                categories = snapshot.categories,
                banners = snapshot.banners,
                bannerGroups = snapshot.bannerGroups,
                displayItems = snapshot.displayItems,
                homepageContent = snapshot.homepageContent,
                categoryTemplatesById = snapshot.categoryTemplatesById,
                homepageCategoryTemplatesById = snapshot.homepageCategoryTemplatesById,
                templatesById = snapshot.templatesById,
                sortedTemplates = snapshot.sortedTemplates
            )
        }
    }
}
