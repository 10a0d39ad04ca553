/*
 * Keeps showCustomerCenter in step with the bottom sheet. It watches the sheet's current value
 * through snapshotFlow and clears the flag each time the value becomes Hidden. It suspends until
 * the collecting coroutine is cancelled.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.zaldavo.goglowai.ui.screens

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun observeCustomerCenterSheet(
    customerCenterScaffoldState: BottomSheetScaffoldState,
    showCustomerCenter: MutableState<Boolean>,
) {
    snapshotFlow { customerCenterScaffoldState.bottomSheetState.currentValue }
        .distinctUntilChanged()
        .collect { sheetValue ->
            if (sheetValue == SheetValue.Hidden) {
                // It only ever clears the flag. Setting it to true is left to other code.
                showCustomerCenter.value = false
            }
        }
}
