/*
 * Shows one duplicate-photo group as a padded card in a lazy list row. It looks the group up by
 * index and reads the current selection from uiState, and each checkbox toggle is passed straight
 * to the view model.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zaldavo.goglowai.ui.viewmodels.DuplicatePhotoUiState
import com.zaldavo.goglowai.ui.viewmodels.DuplicatePhotoViewModel

/**
 * 重复照片组项内容
 */
@Composable
internal fun LazyItemScope.DuplicateGroupItem(
    items: List<DuplicatePhotoGroup>,
    index: Int,
    viewModel: DuplicatePhotoViewModel,
    uiState: State<DuplicatePhotoUiState>
) {
    // Indexes directly, so index must lie within items' bounds or this throws.
    val group = items[index]
    DuplicatePhotoGroupCard(
        group = group,
        selectedPhotos = uiState.value.selectedPhotos,
        onPhotoSelectionToggle = { photo, isSelected ->
            viewModel.togglePhotoSelection(photo, isSelected)
        },
        modifier = Modifier.padding(horizontal = 16.dp)
    )
}
