/*
 * Collects bottom sheet states and calls onDismiss when the sheet becomes hidden or partly
 * expanded, but only after it has been fully expanded once. For the sequence Hidden, Expanded,
 * PartiallyExpanded, onDismiss runs once, at PartiallyExpanded.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.zaldavo.goglowai.ui.components

import androidx.compose.material3.SheetValue
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

internal class UsageGuideVisibilityCollector(
    private val onDismiss: () -> Unit,
    private val hasExpanded: MutableState<Boolean>,
) : FlowCollector<SheetValue> {
    override suspend fun emit(value: SheetValue) {
        when (value) {
            SheetValue.Expanded -> hasExpanded.value = true
            // hasExpanded is never cleared here, so every later Hidden or PartiallyExpanded calls
            // onDismiss again.
            SheetValue.Hidden,
            SheetValue.PartiallyExpanded -> if (hasExpanded.value) onDismiss()
        }
    }
}
