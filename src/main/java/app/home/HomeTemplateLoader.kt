/*
 * Builds a home-page snapshot from templates, categories, banners, banner groups, display items
 * and popup configs, trying the server first, then the cache, then an empty page. Each fetch path
 * starts its repository calls concurrently inside a coroutineScope and passes the results to
 * assembleHomeTemplateData. That method filters templates by content preference, groups them per
 * category in category order, and indexes categories, banners and groups by id. It then has the
 * content assembler build the homepage content on the Default dispatcher. Where each list came
 * from is recorded in HomeTemplateFetchParams next to the data.
 */
package app.home

import com.zaldavo.goglowai.data.Banner
import com.zaldavo.goglowai.data.BannerGroup
import com.zaldavo.goglowai.data.CategoryPlacement
import com.zaldavo.goglowai.data.DisplayItem
import com.zaldavo.goglowai.data.FetchSource
import com.zaldavo.goglowai.data.PopupConfig
import com.zaldavo.goglowai.data.Template
import com.zaldavo.goglowai.data.TemplateCategory
import com.zaldavo.goglowai.data.TemplateRepository
import com.zaldavo.goglowai.data.filterTemplatesByContentPreference

import android.util.Log
import javax.inject.Inject
import kotlinx.coroutines.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

/**
 * Holds no state beyond the two injected collaborators, so concurrent load calls share no mutable
 * fields.
 */
class HomeTemplateLoader @Inject constructor(
    private val templateRepository: TemplateRepository,
    private val contentAssembler: ContentAssembler
) {

    /**
     * Loads the home page from the server; when that fails, from the cache, and when the cache
     * holds nothing either, an empty home page.
     */
    suspend fun load(homeType: String, contentPreference: String): HomeTemplateSnapshot =
        try {
            loadServer(homeType, contentPreference)
        } catch (e: CancellationException) {
            // CancellationException is itself an Exception, so this catch must come first;
            // otherwise a cancelled caller would be treated as a server failure and go on to read
            // the cache.
            throw e
        } catch (e: Exception) {
            Log.e("MiraLog", "HomeTemplateLoader: server load failed, using cache", e)
            // Only loadServer's exceptions are caught here; an exception thrown by loadCache
            // propagates to the caller. A null from loadCache yields a snapshot built from empty
            // lists with every source marked EMPTY.
            loadCache(homeType, contentPreference) ?: assembleHomeTemplateData(
                templates = emptyList(),
                categories = emptyList(),
                banners = emptyList(),
                bannerGroups = emptyList(),
                displayItems = emptyList(),
                popupConfigs = emptyList(),
                homeType = homeType,
                contentPreference = contentPreference,
                fetchParams = HomeTemplateFetchParams(
                    FetchSource.EMPTY, FetchSource.EMPTY, FetchSource.EMPTY,
                    FetchSource.EMPTY, FetchSource.EMPTY, FetchSource.EMPTY
                )
            )
        }

    /**
     * Popup configs are never read from the cache, so this path always passes an empty list with
     * an EMPTY source.
     */
    suspend fun loadCache(homeType: String, contentPreference: String): HomeTemplateSnapshot? = coroutineScope {
        val templatesDeferred = async { templateRepository.getAllTemplatesFromCache() }
        val categoriesDeferred = async { templateRepository.getAllCategoriesFromCache() }
        val bannersDeferred = async { templateRepository.getAllBannersFromCache() }
        val bannerGroupsDeferred = async { templateRepository.getAllBannerGroupsFromCache() }
        val displayItemsDeferred = async { templateRepository.getAllDisplayItemsFromCache() }

        // If any cache read throws, coroutineScope cancels the other reads and rethrows from the
        // matching await.
        val templates = templatesDeferred.await()
        val categories = categoriesDeferred.await()
        val banners = bannersDeferred.await()
        val bannerGroups = bannerGroupsDeferred.await()
        val displayItems = displayItemsDeferred.await()

        // Banners and banner groups may be empty, but the other three lists may not. For example,
        // 10 templates and 3 categories with 0 display items give null, so load falls back to the
        // empty page.
        if (displayItems.isEmpty() || categories.isEmpty() || templates.isEmpty()) return@coroutineScope null

        assembleHomeTemplateData(
            templates = templates,
            categories = categories,
            banners = banners,
            bannerGroups = bannerGroups,
            displayItems = displayItems,
            popupConfigs = emptyList(),
            homeType = homeType,
            contentPreference = contentPreference,
            fetchParams = HomeTemplateFetchParams(
                templates = templates.sourceOf(),
                categories = categories.sourceOf(),
                banners = banners.sourceOf(),
                bannerGroups = bannerGroups.sourceOf(),
                displayItems = displayItems.sourceOf(),
                popupConfigs = FetchSource.EMPTY
            )
        )
    }

    /**
     * Any repository call that throws ends the whole scope, so one failing request makes load
     * switch to the cache path. Each result carries its data plus the FetchSource reported by the
     * repository.
     */
    suspend fun loadServer(homeType: String, contentPreference: String): HomeTemplateSnapshot = coroutineScope {
        val templatesDeferred = async { templateRepository.getAllTemplatesFromServerWithNewUpdateFlag() }
        val categoriesDeferred = async { templateRepository.getAllCategoriesFromServer() }
        val bannersDeferred = async { templateRepository.getAllBannersFromServer() }
        val bannerGroupsDeferred = async { templateRepository.getAllBannerGroupsFromServer() }
        val displayItemsDeferred = async { templateRepository.getAllDisplayItemsFromServer() }
        val popupConfigsDeferred = async { templateRepository.getActivePopupConfigs() }

        val templatesResult = templatesDeferred.await()
        val categoriesResult = categoriesDeferred.await()
        val bannersResult = bannersDeferred.await()
        val bannerGroupsResult = bannerGroupsDeferred.await()
        val displayItemsResult = displayItemsDeferred.await()
        val popupConfigsResult = popupConfigsDeferred.await()

        assembleHomeTemplateData(
            templates = templatesResult.data,
            categories = categoriesResult.data,
            banners = bannersResult.data,
            bannerGroups = bannerGroupsResult.data,
            displayItems = displayItemsResult.data,
            popupConfigs = popupConfigsResult.data,
            homeType = homeType,
            contentPreference = contentPreference,
            fetchParams = HomeTemplateFetchParams(
                templates = templatesResult.source,
                categories = categoriesResult.source,
                banners = bannersResult.source,
                bannerGroups = bannerGroupsResult.source,
                displayItems = displayItemsResult.source,
                popupConfigs = popupConfigsResult.source
            )
        )
    }

    suspend fun assembleHomeTemplateData(
        templates: List<Template>,
        categories: List<TemplateCategory>,
        banners: List<Banner>,
        bannerGroups: List<BannerGroup>,
        displayItems: List<DisplayItem>,
        popupConfigs: List<PopupConfig>,
        homeType: String,
        contentPreference: String,
        fetchParams: HomeTemplateFetchParams
    ): HomeTemplateSnapshot {
        // The filtered list drives the homepage. The unfiltered list still feeds the full
        // per-category map, templatesById and sortedTemplates.
        val filteredTemplates = filterTemplatesByContentPreference(templates, contentPreference)
        val allTemplatesByCategoryId =
            groupTemplatesByCategory(templates, categories)
        val filteredTemplatesByCategoryId =
            groupTemplatesByCategory(
                filteredTemplates,
                categories
            )

        // LinkedHashMap keeps input order. With a duplicate id, the later item replaces the value
        // but keeps the first item's position.
        val categoriesById = LinkedHashMap<String, TemplateCategory>()
        categories.forEach { category ->
            categoriesById[category.categoriesId] = category
        }
        val bannerGroupsById = LinkedHashMap<String, BannerGroup>()
        bannerGroups.forEach { bannerGroup ->
            bannerGroupsById[bannerGroup.groupId] = bannerGroup
        }
        val bannersById = LinkedHashMap<String, Banner>()
        banners.forEach { banner ->
            bannersById[banner.bannerId] = banner
        }

        // The content is captured on Dispatchers.Default, so the assembly work runs off the
        // caller's dispatcher.
        val capturedContent = withContext(Dispatchers.Default) {
            contentAssembler.capture(
                displayItems = displayItems,
                homeType = homeType,
                categoriesById = categoriesById,
                bannerGroupsById = bannerGroupsById,
                bannersById = bannersById,
                filteredTemplatesByCategoryId = filteredTemplatesByCategoryId
            )
        }

        // sortedTemplates concatenates the per-category lists in category order. A template placed
        // in two categories therefore appears twice, once per copy with its own currentCategoryId.
        // templatesById holds the uncopied originals; with a repeated id, the last one wins.
        return HomeTemplateSnapshot(
            allTemplates = templates,
            homepageTemplates = filteredTemplates,
            categories = categories,
            banners = banners,
            bannerGroups = bannerGroups,
            displayItems = displayItems,
            homepageContent = capturedContent,
            categoryTemplatesById = allTemplatesByCategoryId,
            homepageCategoryTemplatesById = filteredTemplatesByCategoryId,
            templatesById = templates.associateByTo(LinkedHashMap()) { it.id },
            sortedTemplates = categories.flatMap { allTemplatesByCategoryId[it.categoriesId] ?: emptyList() },
            popupConfigs = popupConfigs,
            fetchParams = fetchParams
        )
    }

    /**
     * A non-empty list is labelled CACHE because only the cache path calls this helper.
     */
    private fun List<*>.sourceOf(): FetchSource =
        if (isEmpty()) FetchSource.EMPTY else FetchSource.CACHE

    private companion object {
        private fun groupTemplatesByCategory(
            templates: List<Template>,
            categories: List<TemplateCategory>
        ): LinkedHashMap<String, List<Template>> {
            // Every category gets a key, with an empty list when no template matches. A template
            // appears once per category it has a placement for. For example, a template placed in
            // categories A and B ends up in both lists.
            return categories.fold(LinkedHashMap()) { result, category ->
                val templatesForCategory = templates.mapNotNull { template ->
                    val placement = template.categoryPlacements.firstOrNull {
                        // Only the first placement matching this category is used for sorting;
                        // later placements with the same categoryId are ignored.
                        it.categoryId == category.categoriesId
                    } ?: return@mapNotNull null
                    // A copy is made per category so that each list entry carries the category it
                    // is shown under. The placement travels alongside it for PlacementComparator
                    // and is dropped after sorting.
                    template.copy(currentCategoryId = category.categoriesId) to placement
                }
                    .sortedWith(PlacementComparator())
                    .map { it.first }
                // With a repeated categoriesId, a later category overwrites the earlier entry,
                // which was computed from the same id.
                result[category.categoriesId] = templatesForCategory
                result
            }
        }
    }
}
