/*
 * Expands the scaffold's bottom sheet; it suspends, so callers run it inside a coroutine scope.
 */
package com.zaldavo.goglowai.ui.components.photo

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api

@OptIn(ExperimentalMaterial3Api::class)
internal suspend fun expandScaffoldSheet(scaffoldState: BottomSheetScaffoldState) {
    scaffoldState.bottomSheetState.expand()
}
