/*
 * Renders one option row per gender string and highlights the row that equals the shared
 * selected-gender state. A click logs an analytics event, writes the gender into that state, then
 * moves to the next page.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.zaldavo.goglowai.ui.viewmodels.AnalyticsViewModel

private class GenderOptionsContent(
    private val genderOptions: List<String>,
    private val analyticsViewModel: AnalyticsViewModel,
    private val selectedGenderDelegate: MutableState<String>,
    private val moveToNextPage: () -> Unit
) : @Composable ColumnScope.() -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        genderOptions.forEach { gender ->
            val isSelected = selectedGenderDelegate.value == gender
            
            GenderOptionItem(
                label = gender,
                isSelected = isSelected,
                onClick = {
                    analyticsViewModel.logElementClick("引导-性别")
                    selectedGenderDelegate.value = gender
                    moveToNextPage()
                }
            )
        }
    }
}
