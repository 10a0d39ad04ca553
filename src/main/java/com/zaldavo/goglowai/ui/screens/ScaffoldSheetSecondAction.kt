/*
 * Same as the first sheet action: shows the bottom sheet and suspends until done.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.material3.BottomSheetScaffoldState

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
internal suspend fun scaffoldSheetSecondAction(scaffoldState: BottomSheetScaffoldState) {
    scaffoldState.bottomSheetState.show()
}
