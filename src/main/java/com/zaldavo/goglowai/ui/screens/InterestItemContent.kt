/*
 * Draws the grid cell at an index as an InterestCard, marked selected when its id is in the
 * selected set, and passes the whole interest to the click callback.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

class InterestItemContent(
    private val items: List<InterestStyle>,
    private val selectedInterestIds: Set<String>,
    private val onInterestClick: (InterestStyle) -> Unit
) : @Composable LazyGridItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyGridItemScope, index: Int) {
        // An index outside items throws.
        val interest = items[index]
        val isSelected = selectedInterestIds.contains(interest.id)
        InterestCard(
            interest = interest,
            isSelected = isSelected,
            onClick = { onInterestClick(interest) }
        )
    }
}
