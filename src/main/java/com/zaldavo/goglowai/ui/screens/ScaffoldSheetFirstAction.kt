/*
 * Shows the scaffold's bottom sheet, suspending until the sheet's show call returns.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.material3.BottomSheetScaffoldState

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
internal suspend fun scaffoldSheetFirstAction(scaffoldState: BottomSheetScaffoldState) {
    scaffoldState.bottomSheetState.show()
}
