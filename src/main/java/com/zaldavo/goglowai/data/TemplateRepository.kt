/*
 * Loads templates, categories, banners, banner groups, homepage layout items and popup configs
 * from Firestore. Cache readers force a local-only read and turn any failure into an empty list.
 * Server readers return a FetchResult and hand the work to fetch helpers, which receive this
 * repository. Templates are ranked by heat value, flagged as new through newTemplateManager, then
 * filtered by app version and the remote hide switch. The repository also holds an in-memory
 * search result list that callers push and clear.
 */
package com.zaldavo.goglowai.data

import android.util.Log
import app.config.RemoteConfigRepository
import logging.DebugFlags
import app.media.compareVersions
import app.media.meetsMinVersion
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Source
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.tasks.await

/**
 * Scoped as a singleton, so the search result state below is one shared list that every injector
 * of this repository sees.
 */
@Singleton
class TemplateRepository @Inject constructor(
    internal val firestore: FirebaseFirestore,
    internal val remoteConfigManager: RemoteConfigRepository,
    internal val newTemplateManager: NewTemplateManager,
    internal val popupDisplayManager: com.zaldavo.goglowai.data.PopupDisplayManager,
    @ApplicationContext internal val context: android.content.Context
) {

    /**
     * Firestore collection names; the "layout" collection holds the homepage DisplayItem entries
     * of type category or banner.
     */
    companion object {
        private const val COLLECTION_PATH = "templates"
        private const val CATEGORIES_COLLECTION_PATH = "template_categories"
        private const val BANNERS_COLLECTION_PATH = "mira_banner"
        private const val BANNER_GROUP_COLLECTION_PATH = "banner_group"
        private const val HOMEPAGE_SORTING_COLLECTION_PATH = "layout"
        private const val POPUP_CONFIG_COLLECTION_PATH = "homepage_popups"
    }

    // Repository内存搜索结果状态流
    private val _searchResultTemplates = kotlinx.coroutines.flow.MutableStateFlow<List<Template>>(emptyList())
    /**
     * Read-only view of the search results that collectors observe; it starts as an empty list
     * until updateSearchResults is called.
     */
    val searchResultTemplates: kotlinx.coroutines.flow.StateFlow<List<Template>> = _searchResultTemplates.asStateFlow()

    /**
     * 更新Repository内存中的搜索结果
     */
    fun updateSearchResults(templates: List<Template>) {
        // Replaces the whole list; StateFlow skips emitting a value equal to the current one, so
        // pushing an equal list does not notify collectors again.
        _searchResultTemplates.value = templates
        DebugFlags.log { "更新搜索结果: ${templates.size} 个模板" }
    }

    /**
     * 清空Repository内存中的搜索结果
     */
    fun clearSearchResults() {
        _searchResultTemplates.value = emptyList()
        DebugFlags.log { "清空搜索结果" }
    }

    /**
     * 从服务器获取所有模板数据，并对比缓存中的新增ID列表
     */
    suspend fun getAllTemplatesFromServerWithNewUpdateFlag(): FetchResult<List<Template>> =
        withContext(Dispatchers.IO) {
            // New-template detection and the cache fallback live in AllTemplatesFromServerFetch.
            AllTemplatesFromServerFetch(this@TemplateRepository).fetch()
        }

    /**
     * 从缓存获取所有模板数据
     */
    suspend fun getAllTemplatesFromCache(): List<Template> =
        withContext(Dispatchers.IO) {
            // Any exception yields an empty list, so a failed cache read looks the same to callers
            // as having no active templates.
            try {
                // Source.CACHE reads only locally persisted documents and never goes to the
                // network.
                val snapshot = buildTemplateQuery(
                    firestore.collection(COLLECTION_PATH)
                        .whereEqualTo("is_active", true)
                ).get(Source.CACHE).await()

                // Documents that fail to parse are dropped, the rest are sorted by heat descending
                // (heat 5, 9, 2 becomes 9, 5, 2), then tagged; the later filters keep this order.
                val templates = snapshot.documents.mapNotNull { document ->
                    Template.fromFirestore(document)
                }
                    .sortedByDescending { it.templateHeatValue.toDouble() }
                    .map { template ->
                        val isNew = newTemplateManager.isTemplateNew(template.id)
                        // Builds a new Template with the flag set, taken from newTemplateManager
                        // at the moment of this read.
                        template.copy(isNewUpdate = isNew)
                    }

                // Remote Config 过滤：根据 is_hide_config 开关
                filterTemplatesIfNeeded(templates)
            } catch (e: Exception) {
                emptyList()
            }
        }

    /**
     * 获取应用当前版本
     */
    internal fun getCurrentAppVersion(): String {
        // Both a null versionName and a failed package lookup fall back to "0.0.0", which is then
        // compared against template versions like any other version.
        return try {
            context.packageManager.getPackageInfo(context.packageName, 0)
                .versionName ?: "0.0.0"
        } catch (e: Exception) {
            Log.e("MiraLog", "获取应用版本失败: ${e.message}", e)
            "0.0.0"
        }
    }

    /**
     * Remote Config 过滤：根据 is_hide_config 字段和应用版本号过滤模板
     * @param templates 原始模板列表
     * @return 过滤后的模板列表（如果 is_hide_config 功能关闭，返回所有版本兼容的模板；如果开启，过滤掉 is_hide_config=true 的模板）
     */
    internal suspend fun filterTemplatesIfNeeded(templates: List<Template>): List<Template> {
        // The config is read once per call, so every template in one pass is judged by the same
        // switch value.
        val config = remoteConfigManager.currentConfig
        val isFeatureEnabled = config.isFeatureEnabled
        val currentAppVersion = getCurrentAppVersion()

        DebugFlags.log { "模板过滤：isFeatureEnabled=$isFeatureEnabled, 当前应用版本=$currentAppVersion, 原始模板数量=${templates.size}" }

        // 1. 先进行版本过滤：只保留应用版本 >= 模板要求版本的模板
        val versionFilteredTemplates = templates.filter { template ->
            val versionCompatible = meetsMinVersion(currentAppVersion, template.startVersion)
            if (!versionCompatible) {
                DebugFlags.log { "版本过滤：模板${template.name}要求最低版本${template.startVersion}，当前版本$currentAppVersion，不兼容" }
            }
            versionCompatible
        }

        // The dropped count is found by subtraction, e.g. 10 in and 8 kept logs 2.
        DebugFlags.log { "版本过滤：过滤掉${templates.size - versionFilteredTemplates.size}个版本不兼容模板" }

        // 2. 再进行 is_hide_config 过滤
        return if (isFeatureEnabled) {
            // 功能开启：过滤掉 is_hide_config=true 的模板
            val filteredTemplates = versionFilteredTemplates.filter { !it.isHideConfig }

            DebugFlags.log { "is_hide_config过滤：过滤掉${versionFilteredTemplates.size - filteredTemplates.size}个隐藏模板，最终剩余${filteredTemplates.size}个" }

            filteredTemplates
        } else {
            // 功能关闭：只返回版本兼容的模板
            DebugFlags.log { "模板过滤：is_hide_config功能关闭，最终剩余${versionFilteredTemplates.size}个" }
            versionFilteredTemplates
        }
    }

    /**
     * 构建模板查询
     */
    internal fun buildTemplateQuery(baseQuery: com.google.firebase.firestore.Query): com.google.firebase.firestore.Query {
        // 版本过滤现在在客户端应用，这里只返回基础查询
        return baseQuery
    }

    /**
     * 检查当前时间是否在日期区间内；起止都未设置时返回 false
     */
    internal fun isDateInRange(range: DateRange, currentTime: Long = System.currentTimeMillis()): Boolean {
        // With neither bound set the range counts as inactive, so an item with no dates is never
        // shown.
        if (range.start == null && range.end == null) {
            return false
        }
        val startTime = range.start?.toDate()?.time ?: 0L
        // A missing start is read as 0 and a missing end as Long.MAX_VALUE, making the range open
        // on that side; both ends are inclusive, so currentTime equal to end still passes.
        val endTime = range.end?.toDate()?.time ?: Long.MAX_VALUE
        return startTime <= currentTime && currentTime <= endTime
    }

    /**
     * 检查版本是否在指定区间内（含两端）
     * @param range 版本区间
     * @param currentAppVersion 当前应用版本号
     * @return true: 版本控制关闭 或 版本在区间内
     */
    internal fun isVersionInRange(range: AppVersionRange, currentAppVersion: String): Boolean {
        // 如果 min 和 max 都为空，表示版本控制关闭
        if (range.min.isEmpty() && range.max.isEmpty()) {
            // With both bounds empty, version control is off and every version passes.
            return true
        }

        val meetsMin = if (range.min.isNotEmpty()) meetsMinVersion(currentAppVersion, range.min) else true
        // Only a positive comparison against max rejects, so a version equal to max passes; with
        // min "1.2.0", max "1.5.0" and current "1.5.0" the result is true as long as the min check
        // passes.
        val withinMax = !(range.max.isNotEmpty() && compareVersions(currentAppVersion, range.max) > 0)

        return meetsMin && withinMax
    }

    /**
     * 空列表统一返回 EMPTY 来源
     */
    internal fun <T> toFetchResult(list: List<T>, source: FetchSource): FetchResult<List<T>> {
        // An empty list is always reported as EMPTY, whatever source was passed in, so callers
        // cannot tell an empty cache from an empty server result.
        if (list.isEmpty()) {
            return FetchResult(emptyList(), FetchSource.EMPTY)
        }
        return FetchResult(list, source)
    }

    /**
     * 从缓存获取所有Banner数据
     */
    suspend fun getAllBannersFromCache(): List<Banner> =
        withContext(Dispatchers.IO) {
            try {
                // Only active banners of type "pic" or "video" come back; any other
                // banner_url_type is never returned from cache. The result is ordered by
                // bannerOrder, highest first.
                val snapshot = firestore.collection(BANNERS_COLLECTION_PATH)
                    .whereEqualTo("is_active", true)
                    .whereIn("banner_url_type", listOf("pic", "video"))
                    .get(Source.CACHE)
                    .await()

                snapshot.documents.mapNotNull { document ->
                    Banner.fromFirestore(document)
                }
                    .sortedByDescending { it.bannerOrder }
            } catch (e: Exception) {
                emptyList()
            }
        }

    /**
     * 从缓存获取所有Category数据
     */
    suspend fun getAllCategoriesFromCache(): List<TemplateCategory> =
        withContext(Dispatchers.IO) {
            try {
                // Categories whose categories_type is outside this list are never returned;
                // results are ordered by categoriesOrder, highest first.
                val snapshot = firestore.collection(CATEGORIES_COLLECTION_PATH)
                    .whereEqualTo("is_active", true)
                    .whereIn("categories_type", listOf("portrait", "landscape", "square", "sticker", "packs","small_portrait","group_portrait"))
                    .get(Source.CACHE)
                    .await()

                snapshot.documents.mapNotNull { document ->
                    TemplateCategory.fromFirestore(document)
                }.sortedByDescending { it.categoriesOrder }
            } catch (e: Exception) {
                emptyList()
            }
        }

    /**
     * 从缓存获取所有DisplayItem数据
     */
    suspend fun getAllDisplayItemsFromCache(): List<DisplayItem> =
        withContext(Dispatchers.IO) {
            try {
                // No ordering is applied here, so items come back in the order the cache query
                // returns them.
                val snapshot = firestore.collection(HOMEPAGE_SORTING_COLLECTION_PATH)
                    .whereIn("type", listOf("category", "banner"))
                    .get(Source.CACHE)
                    .await()

                snapshot.documents.mapNotNull { document ->
                    DisplayItem.fromFirestore(document)
                }
            } catch (e: Exception) {
                emptyList()
            }
        }

    /**
     * 从服务器获取所有Banner数据
     */
    suspend fun getAllBannersFromServer(): FetchResult<List<Banner>> =
        withContext(Dispatchers.IO) { fetchAllBannersFromServer() }

    /**
     * 从服务器获取所有Category数据
     */
    suspend fun getAllCategoriesFromServer(): FetchResult<List<TemplateCategory>> =
        withContext(Dispatchers.IO) { fetchAllCategoriesFromServer() }

    /**
     * 从服务器获取所有DisplayItem数据
     */
    suspend fun getAllDisplayItemsFromServer(): FetchResult<List<DisplayItem>> =
        withContext(Dispatchers.IO) { fetchAllDisplayItemsFromServer() }

    /**
     * 根据ID获取模板
     */
    suspend fun getTemplateById(templateId: String): Template =
        withContext(Dispatchers.IO) {
            // Unlike the cache readers, this throws on failure. With no Source given, Firestore
            // reads from the server and falls back to the cache when offline.
            return@withContext try {
                val document = firestore.collection(COLLECTION_PATH)
                    .document(templateId)
                    .get()
                    .await()

                if (document.exists()) {
                    val template = Template.fromFirestore(document)
                    if (template != null) {
                        DebugFlags.log { "模板获取成功 - ID: $templateId" }
                        template
                    } else {
                        Log.e("MiraLog", "模板解析失败 - ID: $templateId")
                        // This throw, like the one for a missing document, is caught by the catch
                        // below, which logs it again and rethrows the same exception to the
                        // caller.
                        throw Exception("模板解析失败")
                    }
                } else {
                    DebugFlags.log { "模板不存在 - ID: $templateId" }
                    throw Exception("模板不存在")
                }
            } catch (e: Exception) {
                Log.e("MiraLog", "模板获取异常 - ID: $templateId, 错误: ${e.message}")
                throw e
            }
        }

    /**
     * 根据ID列表获取Banner
     * @param bannerIds Banner ID列表
     * @return Banner列表
     */
    suspend fun getBannersByIds(bannerIds: List<String>): List<Banner> =
        withContext(Dispatchers.IO) {
            return@withContext try {
                // Returns early on an empty ID list, because Firestore rejects a whereIn filter
                // with an empty list.
                if (bannerIds.isEmpty()) {
                    DebugFlags.log { "Banner ID列表为空" }
                    return@withContext emptyList()
                }

                DebugFlags.log { "开始获取固定Banner，ID列表: $bannerIds" }

                // 批量获取Banner（使用whereIn查询）
                val snapshot = firestore.collection(BANNERS_COLLECTION_PATH)
                    .whereEqualTo("is_active", true)
                    .whereIn("__name__", bannerIds)
                    .get()
                    .await()

                val banners = snapshot.documents.mapNotNull { document ->
                    Banner.fromFirestore(document)
                }

                DebugFlags.log { "获取到 ${banners.size} 个固定Banner" }
                banners

            } catch (e: Exception) {
                Log.e("MiraLog", "获取固定Banner失败: ${e.message}")
                // A failed query also gives an empty list, the same as a list that matches
                // nothing.
                emptyList()
            }
        }

    /**
     * 从服务器获取所有BannerGroup数据
     */
    suspend fun getAllBannerGroupsFromServer(): FetchResult<List<BannerGroup>> =
        withContext(Dispatchers.IO) { fetchAllBannerGroupsFromServer() }

    /**
     * 从缓存获取所有BannerGroup数据
     */
    suspend fun getAllBannerGroupsFromCache(): List<BannerGroup> =
        withContext(Dispatchers.IO) {
            try {
                // Unlike banners and categories, banner groups are read with no is_active filter;
                // ordering is left to sortedByOrder.
                val snapshot = firestore.collection(BANNER_GROUP_COLLECTION_PATH)
                    .get(Source.CACHE)
                    .await()

                snapshot.documents.mapNotNull { document ->
                    BannerGroup.fromFirestore(document)
                }.sortedByOrder()
            } catch (e: Exception) {
                emptyList()
            }
        }

    /**
     * 获取最新模板数量
     */
    fun getNewTemplateCount(): Int {
        // The new-template state lives in newTemplateManager; this method and the three below only
        // forward to it, so cache-read flags and these calls share one source of truth.
        return newTemplateManager.getNewTemplateCount()
    }

    /**
     * 获取新增模板ID列表状态流
     */
    fun getNewTemplateIdsFlow() = newTemplateManager.getNewTemplateIdsFlow()

    /**
     * 检查模板是否为新增
     */
    fun isTemplateNew(templateId: String): Boolean {
        return newTemplateManager.isTemplateNew(templateId)
    }

    /**
     * 标记模板为已查看
     */
    fun markTemplateAsViewed(templateId: String) {
        newTemplateManager.markTemplateAsViewed(templateId)
    }

    /**
     * 获取所有活跃的弹窗配置
     * @return 弹窗配置列表（已按日期区间、应用版本和展示规则筛选）
     */
    suspend fun getActivePopupConfigs(): FetchResult<List<PopupConfig>> = withContext(Dispatchers.IO) {
        // Date range, app version and the once/daily display rule are applied in fetchActivePopupConfigs.
        fetchActivePopupConfigs()
    }
}
