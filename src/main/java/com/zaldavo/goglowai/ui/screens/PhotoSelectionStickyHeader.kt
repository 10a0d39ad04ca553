/*
 * Draws the photo tab strip as a list header. Tab choices are routed into the view model's
 * selected tab index, and the callback's second argument is ignored. The scaffold state and
 * coroutine scope are passed straight through to the tab navigation component.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zaldavo.goglowai.data.PhotoTab
import com.zaldavo.goglowai.ui.screens.components.PhotoTabNavigation
import com.zaldavo.goglowai.ui.viewmodels.PhotoSelectionViewModel
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun LazyItemScope.PhotoSelectionStickyHeader(
    tabs: List<PhotoTab>,
    selectedTabIndex: Int,
    photoSelectionViewModel: PhotoSelectionViewModel,
    scaffoldState: BottomSheetScaffoldState,
    coroutineScope: CoroutineScope
) {
    // The full-width theme background keeps list rows that scroll beneath the header from showing
    // through.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.background)
    ) {
        PhotoTabNavigation(
            tabs,
            selectedTabIndex,
            { index, _ -> photoSelectionViewModel.setSelectedTabIndex(index) },
            scaffoldState,
            coroutineScope
        )
    }
}
