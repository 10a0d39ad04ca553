/*
 * Renders a placeholder block inside a staggered grid item of the search screen: an icon, a grayed
 * heading and tip, then three pill-shaped actions. The first pill sends search feedback through
 * SearchViewModel and picks its label from the feedbackSubmitting and feedbackSuccess flags in
 * SearchUiState. The other two log a click through AnalyticsViewModel and then pass the current
 * search text to the video or image creation callback.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldavo.goglowai.ui.theme.AppShapes
import com.zaldavo.goglowai.ui.theme.GrayedText
import com.zaldavo.goglowai.ui.theme.adaptiveFieldColor
import com.zaldavo.goglowai.ui.theme.adaptiveMainBodyColor
import com.zaldavo.goglowai.ui.viewmodels.AnalyticsViewModel
import com.zaldavo.goglowai.ui.viewmodels.SearchUiState
import com.zaldavo.goglowai.ui.viewmodels.SearchViewModel

/**
 * Holds everything the block needs so it can be called like a composable function. uiState and
 * searchQuery are Compose state holders, so their values are read when the block is drawn or
 * clicked, not fixed when the object is built.
 */
internal class SearchScreenItemContent(
    private val viewModel: SearchViewModel,
    private val userId: String,
    private val analyticsViewModel: AnalyticsViewModel,
    private val onCreateVideoByAi: (String) -> Unit,
    private val onCreateImageByAi: (String) -> Unit,
    private val uiState: State<SearchUiState>,
    private val searchQuery: MutableState<String>
) {
    /**
     * Lays everything out top-down in one full-width column with 10 dp side padding. Fixed spacers
     * of 32, 8, 20 and 20 dp separate the groups.
     */
    @Composable
    operator fun invoke(itemScope: LazyStaggeredGridItemScope) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 10.dp),
            verticalArrangement = Arrangement.Top
        ) {
            Spacer(modifier = Modifier.height(32.dp))
            // The same string resource that the heading below displays is used as the image's
            // content description, so accessibility services read that text for the icon.
            Image(
                painterResource(com.zaldavo.goglowai.R.drawable.ic_search_placeholder),
                stringResource(com.zaldavo.goglowai.R.string.search_no_results),
                Modifier.size(36.dp)
            )
            Text(
                stringResource(com.zaldavo.goglowai.R.string.search_no_results),
                color = GrayedText,
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium
            )
            Spacer(modifier = Modifier.height(8.dp))
            // Centered with a 21 sp line height, so a tip that wraps onto several lines stays
            // evenly spaced and aligned.
            Text(
                stringResource(com.zaldavo.goglowai.R.string.search_hint_tip),
                color = GrayedText,
                fontSize = 15.sp,
                textAlign = TextAlign.Center,
                lineHeight = 21.sp
            )
            Spacer(modifier = Modifier.height(20.dp))
            // Stacks the three pills with 10 dp between them. Each pill clips to the pill shape
            // and fills with the field color before its click handling and inner padding are
            // added, so the padding sits inside the colored area. On the feedback pill, the lambda
            // passed next to !feedbackSuccess calls submitSearchFeedback(userId, true).
            Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                // Feedback pill: clickable only until the feedback has been sent
                Box(
                    modifier = w.v_2.a(
                        G7.r_2.a(
                            1,
                            Modifier.clip(AppShapes.extended.pill)
                                .background(
                                    color = adaptiveFieldColor(),
                                    shape = AppShapes.extended.pill
                                ),
                            { viewModel.submitSearchFeedback(userId, true) },
                            !uiState.value.feedbackSuccess
                        ).padding(horizontal = 20.dp, vertical = 10.dp),
                        null,
                        3
                    )
                ) {
                    // Submitting takes priority: its text shows even if feedbackSuccess is already
                    // true. The submitted text appears only once submitting clears, and otherwise
                    // the plain help prompt is shown. Reading uiState.value here makes the label
                    // recompose whenever the state changes.
                    Text(
                        if (uiState.value.feedbackSubmitting) {
                            stringResource(com.zaldavo.goglowai.R.string.search_help_submitting)
                        } else if (uiState.value.feedbackSuccess) {
                            stringResource(com.zaldavo.goglowai.R.string.search_help_submitted)
                        } else {
                            stringResource(com.zaldavo.goglowai.R.string.search_help)
                        },
                        color = adaptiveMainBodyColor(),
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Normal,
                        lineHeight = 21.sp
                    )
                }
                // Create a video from the current search query
                Box(
                    modifier = G7.r_2.a(
                        3,
                        Modifier.clip(AppShapes.extended.pill)
                            .background(
                                color = adaptiveFieldColor(),
                                shape = AppShapes.extended.pill
                            ),
                        {
                            // Logs the click first and then navigates. Both read searchQuery.value
                            // at tap time, so the latest query is sent rather than the one present
                            // when the block was composed.
                            analyticsViewModel.logElementClick("搜索页-搜索结果-生成视频", "搜索页", searchQuery.value)
                            onCreateVideoByAi(searchQuery.value)
                        },
                        false
                    ).padding(horizontal = 20.dp, vertical = 10.dp)
                ) {
                    Text(
                        stringResource(com.zaldavo.goglowai.R.string.create_video_ai),
                        color = adaptiveMainBodyColor(),
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Normal,
                        lineHeight = 21.sp
                    )
                }
                // Create an image from the current search query
                Box(
                    modifier = G7.r_2.a(
                        3,
                        Modifier.clip(AppShapes.extended.pill)
                            .background(
                                color = adaptiveFieldColor(),
                                shape = AppShapes.extended.pill
                            ),
                        {
                            // Same order as the video action: record the analytics event with the
                            // current query, then hand that query to the image creation callback.
                            analyticsViewModel.logElementClick("搜索页-搜索结果-生成图片", "搜索页", searchQuery.value)
                            onCreateImageByAi(searchQuery.value)
                        },
                        false
                    ).padding(horizontal = 20.dp, vertical = 10.dp)
                ) {
                    Text(
                        stringResource(com.zaldavo.goglowai.R.string.create_image_ai),
                        color = adaptiveMainBodyColor(),
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Normal,
                        lineHeight = 21.sp
                    )
                }
            }
            // Trailing 20 dp gap below the last pill, matching the gap above the action column.
            Spacer(modifier = Modifier.height(20.dp))
        }
    }
}
