@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.zaldavo.goglowai.ui.screens

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

// Hides the more-options sheet, then clears its visibility flag.
internal suspend fun hideFullScreenImageMoreOptions(
    bottomSheetState: SheetState,
    showMoreOptionsDialog: MutableState<Boolean>
) {
    // hide() suspends for the whole animation; if cancelled there, the flag stays true.
    bottomSheetState.hide()
    showMoreOptionsDialog.value = false
}
