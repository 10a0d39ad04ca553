/*
 * Renders one option row per age string and highlights the row that equals the shared selected-age
 * state. A click logs an analytics event, stores the age in that state, then moves to the next
 * page.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.zaldavo.goglowai.ui.viewmodels.AnalyticsViewModel

private class AgeOptionsContent(
    private val ageOptions: List<String>,
    private val analyticsViewModel: AnalyticsViewModel,
    private val selectedAgeDelegate: MutableState<String>,
    private val moveToNextPage: () -> Unit
) : @Composable ColumnScope.() -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        ageOptions.forEach { age ->
            val isSelected = selectedAgeDelegate.value == age
            
            GenderOptionItem(
                label = age,
                isSelected = isSelected,
                onClick = {
                    analyticsViewModel.logElementClick("引导-年龄")
                    selectedAgeDelegate.value = age
                    moveToNextPage()
                }
            )
        }
    }
}
