@file:OptIn(ExperimentalMaterial3Api::class)

package com.zaldavo.goglowai.ui.screens.components

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api

/**
 * Suspends for as long as scaffoldState.bottomSheetState.show() does, so callers need a coroutine.
 */
public suspend fun showScaffoldSheet(scaffoldState: BottomSheetScaffoldState) {
    scaffoldState.bottomSheetState.show()
}
