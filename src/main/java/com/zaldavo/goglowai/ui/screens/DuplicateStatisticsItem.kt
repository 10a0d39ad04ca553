/*
 * Places the statistics card in a lazy list item and feeds it every duplicate group and the
 * current selection from uiState.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.zaldavo.goglowai.ui.viewmodels.DuplicatePhotoUiState
import com.zaldavo.goglowai.ui.viewmodels.DuplicatePhotoViewModel

@Composable
fun LazyItemScope.DuplicateStatisticsItem(
    viewModel: DuplicatePhotoViewModel,
    uiState: State<DuplicatePhotoUiState>
) {
    val duplicateGroups = uiState.value.duplicateGroups
    // Both button callbacks only forward to the view model; this item keeps no state of its own,
    // so new values reach it through uiState.
    DuplicateStatisticsCard(
        duplicateGroups = duplicateGroups,
        selectedPhotos = uiState.value.selectedPhotos,
        onSelectAllDuplicates = { viewModel.selectAllDuplicates() },
        onDeleteSelected = { viewModel.deleteSelectedPhotos() }
    )
}
