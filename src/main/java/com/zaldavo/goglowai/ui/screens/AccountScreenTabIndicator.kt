/*
 * Draws the selected-tab marker for a Material 3 tab row. It reads the current index from shared
 * state, looks up that tab's position, and renders a 4dp brand-colored pill aligned under it.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.zaldavo.goglowai.ui.theme.AppShapes
import com.zaldavo.goglowai.ui.theme.Brand

class AccountScreenTabIndicator(
    private val selectedTabIndex: androidx.compose.runtime.MutableState<Int>,
) {
    /**
     * Called with the positions of every tab in the row. Reading selectedTabIndex.value during
     * composition makes the indicator recompose and move whenever the index changes.
     */
    @Composable
    operator fun invoke(tabPositions: List<TabPosition>) {
        // The index must lie within tabPositions, otherwise the lookup throws
        // IndexOutOfBoundsException. For a 120dp tab, the quarter padding leaves a 60dp bar
        // centered under it.
        val currentTabPosition = tabPositions[selectedTabIndex.value]
        // Pill-shaped indicator inset by a quarter of the tab width on each side
        Box(
            with(TabRowDefaults) { Modifier.tabIndicatorOffset(currentTabPosition) }
                .padding(
                    horizontal = currentTabPosition.width / 4,
                    vertical = 0.dp
                )
                .height(4.dp)
                .clip(AppShapes.extended.pill)
                .background(Brand)
        )
    }
}
