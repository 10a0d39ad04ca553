/*
 * Acts as a flow collector for bottom-sheet values: when a Hidden value arrives, it sets
 * showCustomerCenter to false. Every other value leaves the flag untouched.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.zaldavo.goglowai.ui.screens

import androidx.compose.material3.SheetValue
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

private class UserContentContent10_1_2(
    private val showCustomerCenter: MutableState<Boolean>,
) : FlowCollector<SheetValue> {
    override suspend fun emit(value: SheetValue) {
        if (value == SheetValue.Hidden) {
            showCustomerCenter.value = false
        }
    }
}
