/*
 * Holds the home screen's template data and UI flags for the Compose layer. A load through
 * HomeTemplateLoader runs at construction and on refreshData, and its snapshot is stored in one
 * HomeTemplateUiData flow from which the template, category and homepage flows are all mapped.
 * Changes to the home type or content preference re-assemble the homepage from the templates
 * already held, with no new fetch. The selected template is saved in SavedStateHandle as an id and
 * a category id, and it is looked up again after every snapshot is applied. Popup, notification
 * and scroll state are plain flags that the UI sets and clears through the public methods.
 */
package com.zaldavo.goglowai.ui.viewmodels

import app.analytics2.AnalyticsManager
import android.content.Context
import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zaldavo.goglowai.data.AppPreferencesDataStore
import com.zaldavo.goglowai.data.ContentPreference
import com.zaldavo.goglowai.data.FetchSource
import com.zaldavo.goglowai.data.HomepageContentItem
import com.zaldavo.goglowai.data.PopupConfig
import com.zaldavo.goglowai.data.PopupDisplayManager
import com.zaldavo.goglowai.data.Template
import com.zaldavo.goglowai.data.TemplateRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.DebugFlags as AppLogger
import app.home.HomeTemplateFetchParams
import app.home.HomeTemplateSnapshot
import app.home.HomeTemplateLoader

/**
 * 模板和UI相关的ViewModel
 * 负责模板加载、分类管理、UI状态控制等
 */
@HiltViewModel
class TemplateViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val templateRepository: TemplateRepository,
    internal val analyticsManager: AnalyticsManager,
    private val savedStateHandle: SavedStateHandle,
    private val appPreferencesDataStore: AppPreferencesDataStore,
    private val popupDisplayManager: PopupDisplayManager,
    private val loadHomeTemplateDataUseCase: HomeTemplateLoader
) : ViewModel() {

    companion object {
        @JvmStatic
        fun updateDismissedMessage(): String = "TemplateViewModel: \u9690\u85cf\u66f4\u65b0\u63d0\u793a"

        @JvmStatic
        fun recentlyUsedCategoryErrorMessage(e: Exception): String = "createRecentlyUsedCategory\u5f02\u5e38: ${e.message}"

        /**
         * Category ids given to the synthetic categories that createFavoritesCategory and
         * createRecentlyUsedCategory build from lists of template ids.
         */
        const val VIRTUAL_VIEW_FAVORITES = "virtual_view_favorites"
        const val VIRTUAL_RECENTLY_USED = "virtual_recently_used"
        // SavedStateHandle key - 新key用于存储ID和categoryId
        private const val CURRENT_SELECTED_TEMPLATE_ID_KEY = "current_selected_template_id"
        private const val CURRENT_SELECTED_TEMPLATE_CATEGORY_ID_KEY = "current_selected_template_category_id"
        // 旧key，初始化时清除
        private const val CURRENT_SELECTED_TEMPLATE_LEGACY_KEY = "current_selected_template"
    }

    /**
     * Shared eagerly so that loadInitialData can read .value at once; it holds "portrait" until
     * the data store emits.
     */
    val homeType = appPreferencesDataStore.homeTypeFlow
        .stateIn(viewModelScope, SharingStarted.Eagerly, "portrait")

    val contentPreference = appPreferencesDataStore.contentPreferenceFlow
        .stateIn(viewModelScope, SharingStarted.Eagerly, ContentPreference.OTHER.value)

    private val _uiState = MutableStateFlow(TemplateUiState())
    val uiState: StateFlow<TemplateUiState> = _uiState.asStateFlow()

    /**
     * The one source for every derived template flow, so a single assignment updates all of them
     * together.
     */
    private val _homeTemplateUiData = MutableStateFlow(HomeTemplateUiData())

    val displayedTemplates = _homeTemplateUiData.map { it.allTemplates }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    val displayedHomepageContent = _homeTemplateUiData.map { it.homepageContent }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    private val _hasNewUpdate = MutableStateFlow(false)
    val hasNewUpdate: StateFlow<Boolean> = _hasNewUpdate.asStateFlow()

    val sortedTemplateCategories = _homeTemplateUiData.map { it.categories }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    // 🚀 统一模板数据流
    val sortedTemplates: StateFlow<List<Template>> =
        _homeTemplateUiData.map { it.sortedTemplates }
            .stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(5000),
                emptyList()
            )

    /**
     * Only the id and category id of this template go into SavedStateHandle, so after process
     * death it is rebuilt from templatesById once a snapshot is applied.
     */
    private val _currentSelectedTemplate = MutableStateFlow<Template?>(null)
    val currentSelectedTemplate: StateFlow<Template?> = _currentSelectedTemplate.asStateFlow()

    // 委托到Repository的StateFlow
    val newTemplateIds = templateRepository.getNewTemplateIdsFlow()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptySet())

    // 搜索结果
    val searchResultTemplates = templateRepository.searchResultTemplates
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    // UI状态管理
    private val _showAddedToWorksNotification = MutableStateFlow(false)
    val showAddedToWorksNotification: StateFlow<Boolean> = _showAddedToWorksNotification.asStateFlow()

    // 独立的弹窗状态
    private val _popupConfigs = MutableStateFlow<List<PopupConfig>>(emptyList())
    val popupConfigs: StateFlow<List<PopupConfig>> = _popupConfigs.asStateFlow()

    private val _showNewTemplateRecommendation = MutableStateFlow(false)
    val showNewTemplateRecommendation: StateFlow<Boolean> = _showNewTemplateRecommendation.asStateFlow()

    // Counts the requests to bring the newest work into view; the works list scrolls back to its
    // top on every increase (the works tab's scroll-to-top trigger).
    private val _scrollToLatestResultTrigger = MutableStateFlow(0)
    val scrollToLatestResultTrigger: StateFlow<Int> = _scrollToLatestResultTrigger.asStateFlow()

    // 新的加载请求会取消上一次的Job
    private var loadInitialDataJob: Job? = null
    // 版本号：用于区分多次 loadInitialData() 调用，避免旧加载覆盖新结果
    private var loadRequestVersion: Long = 0L

    /**
     * The legacy key is cleared first so that no value saved under the old format survives. The
     * listeners start after the first load has been launched and skip the flows' first pair, so
     * that pair does not trigger a second assembly.
     */
    init {
        savedStateHandle.set<String>(CURRENT_SELECTED_TEMPLATE_LEGACY_KEY, null)

        loadInitialData()
        setupHomepagePreferenceListeners()
    }

    /**
     * The version is bumped before the old job is cancelled. A load that ignores cancellation and
     * returns late still finds a newer version and drops its result. For example, call one gets
     * version 1 and call two gets version 2; if load one returns afterwards, 1 != 2 and it returns
     * without applying anything.
     */
    private fun loadInitialData() {
        val requestVersion = ++loadRequestVersion
        loadInitialDataJob?.cancel()
        loadInitialDataJob = viewModelScope.launch {
            // Preferences are read once, at launch. Until the data store emits, these are the
            // stateIn defaults, "portrait" and ContentPreference.OTHER.value. A change made while
            // the load runs is applied once the load returns.
            val loadedHomeType = homeType.value
            val loadedContentPreference = contentPreference.value
            // Suspends until the snapshot is ready. The version check below is needed because the
            // loader may return after a newer request.
            val snapshot = loadHomeTemplateDataUseCase.load(loadedHomeType, loadedContentPreference)
            // 已有更新的加载请求时丢弃本次结果
            if (requestVersion != loadRequestVersion) return@launch
            // The popups that passed their date, version and display rule are shown, and recorded
            // as shown so that a "once" or "daily" rule holds on the next load.
            if (snapshot.popupConfigs.isNotEmpty()) {
                // The recommendation flag is only raised when at least one popup came back. An
                // empty popup list leaves the earlier configs and flag unchanged.
                _popupConfigs.value = snapshot.popupConfigs
                _showNewTemplateRecommendation.value = true
                snapshot.popupConfigs.forEach { popupDisplayManager.recordPopupShown(it.id) }
            }
            val currentData = _homeTemplateUiData.value
            val newData = HomeTemplateUiData.from(snapshot)
            // Only homepageContent and allTemplates are compared. When both are equal, the
            // snapshot is not applied and the selection is not restored again.
            if (isDataChanged(
                    currentData.homepageContent,
                    newData.homepageContent,
                    currentData.allTemplates,
                    newData.allTemplates
                )
            ) {
                applyHomeTemplateSnapshot(snapshot)
            }
            // A preference change made during the load reaches the listener while allTemplates may
            // still be empty, and assembleHomepageForPreferences then returns early. This check
            // reassembles with the current values so that change is not lost.
            if (homeType.value != loadedHomeType || contentPreference.value != loadedContentPreference) {
                assembleHomepageForPreferences(homeType.value, contentPreference.value)
            }
        }
    }

    /**
     * The comparison checks each element of the lists, so it runs on Dispatchers.Default rather
     * than on the main dispatcher used by viewModelScope.
     */
    private suspend fun isDataChanged(
        oldContent: List<HomepageContentItem>,
        newContent: List<HomepageContentItem>,
        oldTemplates: List<Template>,
        newTemplates: List<Template>
    ): Boolean = withContext(Dispatchers.Default) {
        oldContent != newContent || oldTemplates != newTemplates
    }

    /**
     * The order matters: the restore reads templatesById from the data just assigned.
     */
    private fun applyHomeTemplateSnapshot(snapshot: HomeTemplateSnapshot) {
        _homeTemplateUiData.value = HomeTemplateUiData.from(snapshot)
        restoreCurrentSelectedTemplate()
    }

    /**
     * 从SavedStateHandle恢复上次选中的模板和分类
     */
    private fun restoreCurrentSelectedTemplate() {
        // There are four cases. With no saved id, nothing happens. If the template is found, it is
        // selected, with the saved category id put in its place. If the template is missing and
        // templates are loaded, the selection and both keys are cleared. If templates are still
        // empty, the keys are kept so that a later snapshot can restore them.
        val savedTemplateId = savedStateHandle.get<String>(CURRENT_SELECTED_TEMPLATE_ID_KEY)

        if (!savedTemplateId.isNullOrEmpty()) {
            val savedCategoryId = savedStateHandle.get<String>(CURRENT_SELECTED_TEMPLATE_CATEGORY_ID_KEY) ?: ""
            val templateInfo = _homeTemplateUiData.value.templatesById[savedTemplateId]
            if (templateInfo != null) {
                _currentSelectedTemplate.value = if (savedCategoryId.isNotEmpty()) {
                    // An empty saved category id keeps the template's own currentCategoryId.
                    templateInfo.copy(currentCategoryId = savedCategoryId)
                } else {
                    templateInfo
                }
                return
            }
            // 模板数据已加载但找不到保存的模板时，清除保存的选中状态
            if (_homeTemplateUiData.value.allTemplates.isNotEmpty()) {
                _currentSelectedTemplate.value = null
                savedStateHandle.set<String>(CURRENT_SELECTED_TEMPLATE_ID_KEY, null)
                savedStateHandle.set<String>(CURRENT_SELECTED_TEMPLATE_CATEGORY_ID_KEY, null)
            }
        }
    }

    /**
     * Both inputs are StateFlows, so combine emits a pair at once; drop(1) skips it. A StateFlow
     * does not emit a value equal to its current one, so a data store emitting the default value
     * triggers nothing.
     */
    private fun setupHomepagePreferenceListeners() {
        viewModelScope.launch {
            combine(homeType, contentPreference) { homeTypeValue, contentPreferenceValue ->
                homeTypeValue to contentPreferenceValue
            }
                .drop(1)
                .collect { (homeTypeValue, contentPreferenceValue) ->
                    assembleHomepageForPreferences(homeTypeValue, contentPreferenceValue)
                }
        }
    }

    /**
     * Rebuilds the homepage from the categories, banners and display items already held, and
     * passes every fetch source as FetchSource.EMPTY. Unlike a load, the result is applied without
     * comparing it to the current data. It does nothing until some templates have been loaded.
     */
    internal suspend fun assembleHomepageForPreferences(homeTypeValue: String, contentPreferenceValue: String) {
        val currentData = _homeTemplateUiData.value
        val allTemplates = currentData.allTemplates
        if (allTemplates.isEmpty()) {
            AppLogger.debug {
                "TemplateViewModel: \u6a21\u677f\u539f\u6750\u6599\u4e3a\u7a7a\uff0c\u8df3\u8fc7\u9996\u9875\u504f\u597d\u91cd\u7ec4"
            }
            return
        }
        val snapshot = loadHomeTemplateDataUseCase.assembleHomeTemplateData(
            allTemplates,
            currentData.categories,
            currentData.banners,
            currentData.bannerGroups,
            currentData.displayItems,
            emptyList(),
            homeTypeValue,
            contentPreferenceValue,
            HomeTemplateFetchParams(
                FetchSource.EMPTY,
                FetchSource.EMPTY,
                FetchSource.EMPTY,
                FetchSource.EMPTY,
                FetchSource.EMPTY,
                FetchSource.EMPTY
            )
        )
        applyHomeTemplateSnapshot(snapshot)
        AppLogger.debug {
            "TemplateViewModel: \u9996\u9875\u7ec4\u88c5\u5b8c\u6210 (homeType=$homeTypeValue, contentPreference=$contentPreferenceValue, items=${snapshot.homepageContent.size})"
        }
    }

    fun clearError() {
        _uiState.value = _uiState.value.copy(error = null)
    }

    /**
     * Ids are resolved in the order given, and unknown ids are dropped. For example, ["a", "x",
     * "b"] with no "x" yields templates a and b. The method returns null when the list is empty or
     * no id resolves.
     */
    fun createFavoritesCategory(templateIds: List<String>): CategoryWithTemplates? {
        if (templateIds.isNotEmpty()) {
            try {
                val templatesById = _homeTemplateUiData.value.templatesById
                val templates = templateIds.mapNotNull { templatesById[it] }
                if (templates.isNotEmpty()) {
                    return CategoryWithTemplates(
                        VIRTUAL_VIEW_FAVORITES,
                        context.getString(2131886190),
                        "Your favorite templates",
                        templates,
                        "virtual"
                    )
                }
            } catch (e: Exception) {
                Log.e("MiraLog", "createFavoritesCategory\u5f02\u5e38: ${e.message}", e)
            }
        }
        return null
    }

    /**
     * Works the same way as createFavoritesCategory, but uses the recently used id and title.
     */
    fun createRecentlyUsedCategory(templateIds: List<String>): CategoryWithTemplates? {
        if (templateIds.isNotEmpty()) {
            try {
                val templatesById = _homeTemplateUiData.value.templatesById
                val templates = templateIds.mapNotNull { templatesById[it] }
                if (templates.isNotEmpty()) {
                    return CategoryWithTemplates(
                        VIRTUAL_RECENTLY_USED,
                        context.getString(2131886191),
                        "Your recently used templates",
                        templates,
                        "virtual"
                    )
                }
            } catch (e: Exception) {
                Log.e("MiraLog", recentlyUsedCategoryErrorMessage(e), e)
            }
        }
        return null
    }

    fun dismissNewTemplateRecommendation() {
        _showNewTemplateRecommendation.value = false
    }

    fun dismissUpdateNotification() {
        _hasNewUpdate.value = false
        AppLogger.debug { updateDismissedMessage() }
    }

    /**
     * Keeps the order of data.categories and leaves out each category that has no templates. An
     * exception yields an empty list instead of being thrown.
     */
    fun getAllCategoriesWithTemplates(): List<CategoryWithTemplates> {
        return try {
            val data = _homeTemplateUiData.value
            data.categories.mapNotNull { category ->
                val templates = data.categoryTemplatesById[category.categoriesId] ?: emptyList()
                if (templates.isNotEmpty()) {
                    CategoryWithTemplates(
                        category.categoriesId,
                        category.categoriesTitle,
                        category.categoriesDescription,
                        templates,
                        category.categoriesType
                    )
                } else {
                    null
                }
            }
        } catch (e: Exception) {
            Log.e("MiraLog", "getAllCategoriesWithTemplates\u5f02\u5e38: ${e.message}", e)
            emptyList()
        }
    }

    /**
     * Uses the first category with a matching id. It returns null when none matches or the
     * category has no templates.
     */
    fun getCategoryById(categoryId: String): CategoryWithTemplates? {
        try {
            val data = _homeTemplateUiData.value
            val category = data.categories.firstOrNull { it.categoriesId == categoryId }
            if (category != null) {
                val templates = data.categoryTemplatesById[category.categoriesId] ?: emptyList()
                if (templates.isNotEmpty()) {
                    return CategoryWithTemplates(
                        category.categoriesId,
                        category.categoriesTitle,
                        category.categoriesDescription,
                        templates,
                        category.categoriesType
                    )
                }
            }
            return null
        } catch (e: Exception) {
            Log.e("MiraLog", "getCategoryById\u5f02\u5e38: ${e.message}", e)
        }
        return null
    }

    /**
     * Reads the homepage map, which is held apart from categoryTemplatesById. An unknown id gives
     * an empty list.
     */
    fun getHomepageTemplatesByCategory(categoriesId: String): List<Template> =
        _homeTemplateUiData.value.homepageCategoryTemplatesById[categoriesId] ?: emptyList()

    fun getNewTemplateCount(): Int = templateRepository.getNewTemplateCount()

    /**
     * Any exception from the repository other than cancellation is reported as null, the same as
     * a template that does not exist.
     */
    suspend fun getTemplateById(templateId: String): Template? {
        // A CancellationException is rethrown so that cancelling the caller's coroutine still
        // works.
        return try {
            templateRepository.getTemplateById(templateId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
    }

    fun getTemplatesByCategory(categoriesId: String): List<Template> =
        _homeTemplateUiData.value.categoryTemplatesById[categoriesId] ?: emptyList()

    fun hideAddedToWorksNotification() {
        _showAddedToWorksNotification.value = false
    }

    fun isTemplateNew(templateId: String): Boolean = templateRepository.isTemplateNew(templateId)

    fun markTemplateAsViewed(templateId: String) {
        templateRepository.markTemplateAsViewed(templateId)
    }

    /**
     * Cancels any load still running and starts a new one with the next version number.
     */
    fun refreshData() {
        loadInitialData()
    }

    /**
     * The selection is written to SavedStateHandle at once so it survives process death. The
     * template is also marked as viewed in the repository.
     */
    fun setCurrentSelectedTemplate(template: Template) {
        _currentSelectedTemplate.value = template
        savedStateHandle[CURRENT_SELECTED_TEMPLATE_ID_KEY] = template.id
        savedStateHandle[CURRENT_SELECTED_TEMPLATE_CATEGORY_ID_KEY] = template.currentCategoryId
        markTemplateAsViewed(template.id)
    }

    fun showAddedToWorksNotification() {
        _showAddedToWorksNotification.value = true
    }

    /**
     * A StateFlow emits nothing when set to an equal value, so each request raises the count to
     * give collectors a new value.
     */
    fun scrollToLatestResult() {
        _scrollToLatestResultTrigger.value += 1
    }

}
