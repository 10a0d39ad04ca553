/*
 * Suspends until the customer center's bottom sheet is hidden, so it has to be called from a
 * coroutine.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.zaldavo.goglowai.ui.screens

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api

private suspend fun hideCustomerCenterSheet(
    customerCenterScaffoldState: BottomSheetScaffoldState,
) {
    customerCenterScaffoldState.bottomSheetState.hide()
}
