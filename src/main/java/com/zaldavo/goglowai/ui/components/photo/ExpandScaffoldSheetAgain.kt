/*
 * Expands the given scaffold's bottom sheet, same body as expandScaffoldSheet; it suspends until
 * the expand returns.
 */
package com.zaldavo.goglowai.ui.components.photo

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api

@OptIn(ExperimentalMaterial3Api::class)
internal suspend fun expandScaffoldSheetAgain(scaffoldState: BottomSheetScaffoldState) {
    scaffoldState.bottomSheetState.expand()
}
