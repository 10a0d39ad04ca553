/*
 * Immutable snapshot of search UI state whose defaults describe an idle screen before any search,
 * with no results or error.
 */
package com.zaldavo.goglowai.ui.viewmodels

import com.zaldavo.goglowai.data.Template

data class SearchState(
    val isSearching: Boolean = false,
    val searchResults: List<Template> = emptyList(),
    val recommendedTemplates: List<Template> = emptyList(),
    val hasSearched: Boolean = false,
    val errorMessage: String? = null
)
