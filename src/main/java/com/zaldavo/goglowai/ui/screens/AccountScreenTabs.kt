/*
 * Renders one Material 3 Tab per title and marks the tab whose position equals the shared selected
 * index as selected. That title is drawn bold at full opacity. A click first writes the index and
 * then launches a pager scroll, so the tab index doubles as the page index. The highlight changes
 * right away while the page animates in the supplied coroutine scope.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.media.rememberDebouncedOnClick
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AccountScreenTabs(
    private val tabs: List<String>,
    private val selectedTabIndex: androidx.compose.runtime.MutableState<Int>,
    private val coroutineScope: CoroutineScope,
    private val pagerState: PagerState,
) {
    @Composable
    operator fun invoke() {
        tabs.forEachIndexed { index, title ->
            val isCurrentSelected = selectedTabIndex.value == index

            Tab(
                selected = isCurrentSelected,
                onClick = rememberDebouncedOnClick {
                    // The index is set before the scroll starts, so the tab styling and indicator
                    // update without waiting for the page animation.
                    selectedTabIndex.value = index
                    // animateScrollToPage suspends, so it runs in the caller's scope rather than
                    // in the click handler.
                    coroutineScope.launch {
                        pagerState.animateScrollToPage(index)
                    }
                },
                text = {
                    Text(
                        text = title,
                        color =
                            if (selectedTabIndex.value == index) {
                                MaterialTheme.colorScheme.onSurface
                            } else {
                                // Unselected titles use the same theme color at 60% alpha, so both
                                // states follow onSurface.
                                MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f)
                            },
                        fontSize = 17.sp,
                        fontWeight = if (selectedTabIndex.value == index) FontWeight.Bold else FontWeight.Normal,
                        lineHeight = 24.sp
                    )
                }
            )
        }
    }
}
