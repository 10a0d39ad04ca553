/*
 * Backs a search screen. It ranks templates against a query with a weighted text score and puts
 * templates tagged "search_recommend" in front of the results. Results go to two state flows and
 * to the shared TemplateRepository. Searches and user feedback are recorded in Firestore, and
 * search history is mirrored from a DataStore. performSearch sets searchState and currentQuery
 * before it calls submitSearchFeedback, because that method checks both before it writes anything.
 */
package com.zaldavo.goglowai.ui.viewmodels

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.zaldavo.goglowai.data.SearchHistoryDataStore
import com.zaldavo.goglowai.data.Template
import com.zaldavo.goglowai.data.TemplateRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import logging.DebugFlags

/**
 * 搜索页面ViewModel
 * 负责搜索功能：本地搜索、搜索历史、推荐词、搜索反馈
 */
@HiltViewModel
class SearchViewModel @Inject constructor(
    private val searchHistoryDataStore: SearchHistoryDataStore,
    private val templateRepository: TemplateRepository,
    private val firestore: FirebaseFirestore
) : ViewModel() {
    /**
     * Holds history, recommended words, the current query and the feedback flags. Search results
     * live separately in searchState, so each flow can be replaced without copying the other.
     */
    private val _uiState = MutableStateFlow(SearchUiState())
    val uiState: StateFlow<SearchUiState> = _uiState.asStateFlow()
    
    // 独立的搜索状态流
    private val _searchState = MutableStateFlow(SearchState())
    val searchState: StateFlow<SearchState> = _searchState.asStateFlow()
    
    /**
     * Launches two independent coroutines. The history collector keeps running for the whole
     * ViewModel lifetime, while the recommended-word load runs once.
     */
    init {
        // 加载搜索历史
        loadSearchHistory()
        // 加载推荐关键词
        loadRecommendedWords()
    }
    
    /**
     * 计算模板的匹配分数
     * 分数越高表示匹配度越高
     */
    private fun calculateMatchScore(template: Template, query: String): Int {
        // The caller must pass a lowercased, trimmed query. Example for query "cat": a name "Cat"
        // gives 10+5, a description containing "cat" gives 5, and a tag "cats" gives 8, for a
        // total of 28. An empty query would match every field, but performSearch returns before
        // scoring blank input.
        var score = 0
        
        // 1. 名称匹配（最高权重）
        if (template.name.lowercase().contains(query)) {
            score += 10
            // 名称完全匹配给予额外加分
            if (template.name.lowercase() == query) {
                score += 5
            }
        }
        
        // 2. 描述匹配
        if (template.description.lowercase().contains(query)) {
            score += 5
        }
        
        // 3. 标签匹配（高权重）
        template.metadata.tags.forEach { tag ->
            if (tag.lowercase().contains(query)) {
                // Each matching tag adds its own points, so two tags containing the query give at
                // least 16.
                score += 8
                // 标签完全匹配给予额外加分
                if (tag.lowercase() == query) {
                    score += 3
                }
            }
        }
        
        // 4. 搜索扩展关键词匹配
        template.searchWordExpand.forEach { keyword ->
            if (keyword.lowercase().contains(query)) {
                score += 7
                // 关键词完全匹配给予额外加分
                if (keyword.lowercase() == query) {
                    score += 3
                }
            }
        }
        
        // 5. 处理配置项提示词匹配（中等权重）
        template.processingConfig.forEach { config ->
            if (config.prompts.lowercase().contains(query)) {
                // Every processing config whose prompts contain the query adds 6, so templates
                // with many configs can outrank a single name match.
                score += 6
            }
        }
        
        // A score of 0 means no field matched, and searchTemplates drops that template.
        return score
    }
    
    /**
     * 加载推荐关键词列表
     * 从Firestore的search_word_recommend集合中读取
     */
    private fun loadRecommendedWords() {
        // A failed read is only logged, and recommendedWords keeps whatever value it already had.
        viewModelScope.launch {
            try {
                val snapshot = firestore.collection("search_word_recommend")
                    .get()
                    .await()
                
                // Words from all documents are merged in document order, and duplicates are kept.
                val recommendedWordsList = mutableListOf<String>()
                
                // 遍历所有文档，提取search_word数组
                snapshot.documents.forEach { document ->
                    @Suppress("UNCHECKED_CAST")
                    val searchWordArray = document.get("search_word") as? List<Any>
                    // A missing or non-list field casts to null and adds nothing. Non-string and
                    // blank entries are skipped.
                    searchWordArray?.forEach { word ->
                        if (word is String && word.isNotBlank()) {
                            recommendedWordsList.add(word)
                        }
                    }
                }
                
                // 更新UI状态
                _uiState.update {
                    it.copy(recommendedWords = recommendedWordsList)
                }
                
                DebugFlags.debug { recommendedWordsLoadedMessage(recommendedWordsList.size) }
            } catch (e: Exception) {
                Log.e("MiraLog", recommendedWordsFailedMessage(e), e)
            }
        }
    }
    
    /**
     * 加载搜索历史
     */
    private fun loadSearchHistory() {
        viewModelScope.launch {
            // collect never returns normally, and each emission replaces the whole history list in
            // uiState.
            searchHistoryDataStore.searchHistoryFlow.collect { history ->
                _uiState.update { it.copy(searchHistory = history) }
            }
        }
    }
    
    /**
     * 基于给定模板列表执行本地搜索
     * 按名称/描述/标签/扩展关键词/提示词计算匹配分数
     *
     * @param query 搜索关键词
     * @param templates 待搜索的模板列表
     * @return 匹配的模板列表（按相关度排序）
     */
    private fun searchTemplates(query: String, templates: List<Template>): List<Template> {
        // The query is lowercased and trimmed once here, so calculateMatchScore compares
        // lowercased fields against a ready query.
        val searchQuery = query.lowercase().trim()
        // sortedByDescending is stable, so templates with equal scores keep their order from the
        // input list.
        return templates
            .map { template -> template to calculateMatchScore(template, searchQuery) }
            .filter { it.second > 0 }
            .sortedByDescending { it.second }
            .map { it.first }
    }

    /**
     * 添加搜索历史
     */
    fun addSearchHistory(query: String) {
        // Blank queries are never stored in history.
        if (query.isBlank()) return
        
        viewModelScope.launch {
            searchHistoryDataStore.addSearchHistory(query)
            DebugFlags.debug {"添加搜索历史: $query" }
        }
    }
    
    /**
     * 删除单条搜索历史
     */
    fun removeSearchHistory(query: String) {
        viewModelScope.launch {
            searchHistoryDataStore.removeSearchHistory(query)
            DebugFlags.debug {"删除搜索历史: $query" }
        }
    }
    
    /**
     * 清空所有搜索历史
     */
    fun clearAllHistory() {
        viewModelScope.launch {
            searchHistoryDataStore.clearAllHistory()
            DebugFlags.debug { clearAllHistoryLabel() }
        }
    }
    
    /**
     * 获取反向排序的搜索历史（最新的在前面）
     */
    fun getSearchHistoryReversed(): List<String> = _uiState.value.searchHistory.reversed()

    private fun recommendedWordsFailedMessage(error: Exception): String {
        return "加载推荐词失败: ${error.message}"
    }

    private fun recommendedWordsLoadedMessage(count: Int): String {
        return "加载推荐词成功: 共${count}个推荐词"
    }

    private fun clearAllHistoryLabel(): String {
        return "清空所有搜索历史"
    }

    /**
     * 统一执行搜索入口
     * 内部完成：搜索匹配 + 搜索反馈 + 搜索历史记录 + 结果同步到共享仓库
     *
     * @param query 搜索关键词
     * @param allTemplates 全部可搜索模板列表
     * @param userId 用户ID（用于搜索反馈记录，空字符串则仅本地搜索不发Firestore）
     */
    fun performSearch(query: String, allTemplates: List<Template>, userId: String = "") {
        // A blank query resets searchState without touching the repository, history, currentQuery
        // or Firestore.
        if (query.isBlank()) {
            _searchState.value = SearchState(hasSearched = false, searchResults = emptyList())
            return
        }
        // Clears the success and error flags from any earlier feedback before the new search
        // starts.
        resetFeedbackState()

        viewModelScope.launch {
            try {
                // Scoring below runs directly in this coroutine, with no dispatcher switch.
                _searchState.value = SearchState(isSearching = true, hasSearched = false)

                val mainResults = searchTemplates(query, allTemplates)

                // A template already in mainResults is excluded by id, so nothing appears twice.
                // Example: A (recommended, matches), B (recommended, no match) and C (matches)
                // give main [A, C], recommended [B] and combined [B, A, C].
                val recommendedResults = allTemplates.filter {
                    it.metadata.tags.contains("search_recommend") && mainResults.none { r -> r.id == it.id }
                }
                val allResults = recommendedResults + mainResults

                DebugFlags.debug {
                    buildString {
                        append("搜索完成: 关键词='$query', 搜索结果=")
                        append(mainResults.size)
                        append(", 推荐模板=")
                        append(recommendedResults.size)
                        append(", 总计=")
                        append(allResults.size)
                    }
                }

                // searchResults holds only the scored matches. The feedback count later uses this
                // list's size, so recommended templates are not counted.
                _searchState.value = SearchState(
                    searchResults = mainResults,
                    recommendedTemplates = recommendedResults,
                    isSearching = false,
                    errorMessage = null,
                    hasSearched = true
                )

                // The repository receives the combined list, with recommended templates first.
                templateRepository.updateSearchResults(allResults)
                _uiState.update { it.copy(currentQuery = query) }
                // addSearchHistory launches its own coroutine, so the history write finishes
                // independently of this one.
                addSearchHistory(query)
                // This must run after searchState and currentQuery are set, because
                // submitSearchFeedback rejects a call when either is missing. With the default
                // empty userId it returns without writing.
                submitSearchFeedback(userId = userId, isFeedback = false)
            } catch (e: Exception) {
                Log.e("MiraLog", searchFailedMessage(e), e)
                // hasSearched is true even on failure, so the following record can still be
                // written, with a result count of 0.
                _searchState.value = SearchState(
                    searchResults = emptyList(),
                    isSearching = false,
                    errorMessage = "搜索失败，请重试",
                    hasSearched = true
                )
                templateRepository.clearSearchResults()
                _uiState.update { it.copy(currentQuery = query) }
                submitSearchFeedback(userId = userId, isFeedback = false)
            }
        }
    }

    private fun searchFailedMessage(error: Exception): String {
        return "搜索失败: ${error.message}"
    }

    private fun submitFeedbackFailedMessage(error: Exception, isFeedback: Boolean): String {
        return buildString {
            append("提交搜索反馈失败: ")
            append(error.message)
            append(", 用户主动反馈: ")
            append(isFeedback)
        }
    }

    private fun feedbackSubmittedMessage(query: String, resultCount: Int, isFeedback: Boolean): String {
        return buildString {
            append("搜索反馈提交成功: ")
            append(query)
            append(", 结果数: ")
            append(resultCount)
            append(", 用户主动反馈: ")
            append(isFeedback)
        }
    }

    /**
     * 提交搜索反馈到 Firestore
     *
     * @param userId 已登录用户ID
     * @param isFeedback 是否为用户主动反馈
     */
    fun submitSearchFeedback(userId: String, isFeedback: Boolean) {
        val state = _searchState.value
        // Automatic records (isFeedback false) are dropped silently. Only a user-initiated call
        // reports why nothing was sent.
        if (!state.hasSearched || _uiState.value.currentQuery.isBlank()) {
            if (isFeedback) {
                _uiState.update { it.copy(feedbackError = "Please perform a search first") }
            }
            return
        }
        // The same rule applies here: without a user id, only explicit feedback shows an error.
        if (userId.isBlank()) {
            if (isFeedback) {
                _uiState.update { it.copy(feedbackError = "Please login first") }
            }
            return
        }

        viewModelScope.launch {
            try {
                // Only user-initiated feedback drives the submitting, success and error flags, so
                // automatic records never change the UI.
                if (isFeedback) {
                    _uiState.update { it.copy(feedbackSubmitting = true, feedbackSuccess = false, feedbackError = null) }
                }

                val searchWord = _uiState.value.currentQuery
                val searchResultCount = _searchState.value.searchResults.size

                // FieldValue.serverTimestamp() is filled in by Firestore when the document is
                // written, not by the device clock.
                val data = hashMapOf(
                    "user_id" to userId,
                    "search_word" to searchWord,
                    "timestamp" to FieldValue.serverTimestamp(),
                    "search_result" to searchResultCount,
                    "is_feedback" to isFeedback
                )

                firestore.collection("search_record")
                    .add(data)
                    .await()

                DebugFlags.debug { feedbackSubmittedMessage(searchWord, searchResultCount, isFeedback) }

                if (isFeedback) {
                    _uiState.update { it.copy(feedbackSubmitting = false, feedbackSuccess = true, feedbackError = null) }
                }
            } catch (e: Exception) {
                Log.e("MiraLog", submitFeedbackFailedMessage(e, isFeedback), e)
                if (isFeedback) {
                    _uiState.update {
                        it.copy(feedbackSubmitting = false, feedbackSuccess = false, feedbackError = "Failed to submit feedback: ${e.message}")
                    }
                }
            }
        }
    }

    /**
     * 清空搜索结果和搜索状态
     */
    fun clearSearchResults() {
        // currentQuery is left as it was, but hasSearched becomes false, so a later
        // submitSearchFeedback is rejected until the next search.
        _searchState.value = SearchState(hasSearched = false, searchResults = emptyList())
        templateRepository.clearSearchResults()
    }

    // ==================== 模板同步 ====================

    /**
     * 将模板列表按 id 去重后推送到共享仓库
     */
    fun syncTemplateDetailTemplates(templates: List<Template>) {
        // distinctBy keeps the first template seen for each id and drops later ones.
        templateRepository.updateSearchResults(templates.distinctBy { it.id })
    }

    fun resetFeedbackState() {
        // Also called at the start of performSearch, so feedback flags never carry over from an
        // earlier query.
        _uiState.update { it.copy(feedbackSuccess = false, feedbackError = null, feedbackSubmitting = false) }
    }

    /**
     * 更新当前搜索关键词（仅用于跟踪，不触发搜索）
     */
    fun updateSearchQuery(query: String) {
        // Only currentQuery changes. If hasSearched is still true, a later submitSearchFeedback
        // sends this query together with the previous search's result count.
        _uiState.value = _uiState.value.copy(currentQuery = query)
    }

}
