/*
 * Renders the photo selector's tab bar as a sticky list header: a full-width surface-colored box
 * around PhotoTabNavigation. The highlighted tab comes from uiState, and a click writes the new
 * index back through setSelectedTabIndex, so the bar follows view-model state rather than local
 * state. The scaffold state and coroutine scope pass straight through to PhotoTabNavigation.
 */
package com.zaldavo.goglowai.ui.components.photo

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

import com.zaldavo.goglowai.data.PhotoTab
import com.zaldavo.goglowai.ui.screens.components.PhotoTabNavigation

import kotlinx.coroutines.CoroutineScope

/**
 * Lambda expression for sticky header.
 */
@OptIn(ExperimentalMaterial3Api::class)
class PhotoSelectorStickyHeaderLambda(
    private val activeTabs: List<PhotoTab>,
    private val viewModel: PhotoSelectorViewModel,
    private val scaffoldState: BottomSheetScaffoldState,
    private val coroutineScope: CoroutineScope,
    private val uiState: State<PhotoSelectorViewModel.PhotoSelectorUiState>
) {
    @Composable
    operator fun invoke(headerScope: LazyItemScope, index: Int) {
        // Reading uiState.value here makes the header recompose whenever the index changes,
        // including when the album sheet sets it.
        val selectedTabIndex = uiState.value.selectedTabIndex
        // The surface background covers list items that scroll beneath the pinned header.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.surface)
        ) {
            // Only the clicked position in activeTabs is forwarded; the second click argument is
            // ignored.
            PhotoTabNavigation(
                tabs = activeTabs,
                selectedTabIndex = selectedTabIndex,
                onTabClick = { tabIndex, _ -> viewModel.setSelectedTabIndex(tabIndex) },
                scaffoldState = scaffoldState,
                coroutineScope = coroutineScope
            )
        }
    }
}
