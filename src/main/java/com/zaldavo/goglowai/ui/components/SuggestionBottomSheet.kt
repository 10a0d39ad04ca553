/*
 * Shows a modal bottom sheet that either asks for a star rating or collects a written report,
 * depending on the local mode flag, which starts from rate. A submitted rating of 3 or lower turns
 * the same sheet into the report form instead of closing it. Each time isVisible becomes true, the
 * two LaunchedEffect blocks reset the entered values and log a page-show event, and a later switch
 * from rating to report logs a second one. Report submission goes through
 * FeedbackViewModel.submitFeedback, whose callback clears the submitting flag and closes the sheet
 * only on success. Analytics page and element names all come from string resources.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.zaldavo.goglowai.ui.components

import android.app.Activity
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.ui.theme.AppShapes
import com.zaldavo.goglowai.ui.theme.StudioBlack
import com.zaldavo.goglowai.ui.theme.adaptiveMainBodyColor
import com.zaldavo.goglowai.ui.theme.adaptivePressedColor
import com.zaldavo.goglowai.ui.viewmodels.AnalyticsViewModel
import com.zaldavo.goglowai.ui.viewmodels.FeedbackViewModel
import kotlinx.coroutines.launch
import app.media.ReviewPrompter

/**
 * rate picks the starting mode, userId and taskId are passed to submitFeedback unchanged, and
 * fromPage becomes the source page in analytics, with the unknown_page string used when it is
 * empty. Closing is reported only through onDismiss, so the caller must set isVisible to false
 * itself.
 */
@Composable
fun SuggestionBottomSheet(
    isVisible: Boolean,
    rate: Boolean = false,
    taskId: String = "",
    userId: String = "",
    fromPage: String = "",
    onDismiss: () -> Unit,
    onSubmitFeedback: (String) -> Unit = {},
    onSubmitRating: (Int) -> Unit = {},
    analyticsViewModel: AnalyticsViewModel = hiltViewModel(),
    viewModel: FeedbackViewModel = hiltViewModel(),
) {
    // Keyed on rate, so the state is recreated when the caller changes rate; within one showing
    // the mode only moves from rating to report.
    var currentMode by remember(rate) { mutableStateOf(rate) }
    var feedbackText by remember { mutableStateOf("") }
    var currentRating by remember { mutableStateOf(0) }
    // True while a report request is pending; it disables the submit button, and only the
    // submitFeedback callback sets it back to false.
    var isSubmitting by remember { mutableStateOf(false) }
    val context = LocalContext.current
    val scope = rememberCoroutineScope()

    // The remembered values outlive a hide while this composable stays composed, so every showing
    // first clears the rating, text and mode left from the previous one.
    LaunchedEffect(isVisible) {
        if (isVisible) {
            currentMode = rate
            feedbackText = ""
            currentRating = 0
            isSubmitting = false

            // rate and currentMode are equal at this point, because currentMode was reset just
            // above.
            val currentPageName = context.getString(if (rate) R.string.rate_mode else R.string.feedback_mode)
            // A rating page is logged without a source page, while a report page opened directly
            // is logged with fromPage as its source.
            if (rate) {
                analyticsViewModel.logPageShow(currentPageName)
            } else {
                val fromPageName = if (fromPage.isEmpty()) context.getString(R.string.unknown_page) else fromPage
                analyticsViewModel.logPageShow(currentPageName, fromPageName)
            }
        }
    }

    // This also runs on first composition, but it logs only when rate is true and currentMode has
    // become false. For example, rate is true, the user picks 2 stars and presses submit, and the
    // report page is then logged with fromPage as its source. When rate is false, the effect above
    // has already done the logging.
    LaunchedEffect(currentMode) {
        if (!currentMode && rate) {
            val fromPageName = if (fromPage.isEmpty()) context.getString(R.string.unknown_page) else fromPage
            val currentPageName = context.getString(R.string.feedback_mode)
            analyticsViewModel.logPageShow(currentPageName, fromPageName)
        }
    }

    // sheetState is remembered inside this branch, so every showing gets a fresh state, and
    // skipPartiallyExpanded makes it open fully expanded.
    if (isVisible) {
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        
        // Full-screen translucent grey layer drawn behind the sheet while it is visible.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0x7A4D4D4D))
        ) {
            // The top padding of the status bar height keeps the sheet below the status bar.
            // Because the container is transparent and there is no drag handle, the inner clipped
            // Box supplies the visible shape and color. A swipe or outside tap calls onDismiss.
            ModalBottomSheet(
                onDismissRequest = onDismiss,
                modifier = Modifier.padding(
                    top = WindowInsets.statusBars
                        .asPaddingValues()
                        .calculateTopPadding()
                ),
                sheetState = sheetState,
                containerColor = Color.Transparent,
                dragHandle = null,
            ) {
                // clip comes before background so that the background is drawn in the rounded
                // sheetTopLarge shape.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(AppShapes.extended.sheetTopLarge)
                        .background(MaterialTheme.colorScheme.background)
                ) {
                    // imePadding lifts the form above the soft keyboard while the report text is
                    // being typed.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .imePadding()
                            .padding(16.dp)
                            .padding(bottom = 48.dp),
                        verticalArrangement = Arrangement.Top
                    ) {
                        // 关闭按钮
                        CircleIconButton(
                            icon = R.drawable.ic_close_24,
                            contentDescription = stringResource(R.string.close),
                            onClick = onDismiss,
                            modifier = Modifier.align(Alignment.End),
                            background = StudioBlack,
                            tint = MaterialTheme.colorScheme.onBackground,
                            size = 40.dp
                        )

                        // 标题
                        Text(
                            text = if (currentMode) stringResource(R.string.rate_title) else stringResource(R.string.report_title),
                            color = MaterialTheme.colorScheme.onBackground,
                            fontWeight = FontWeight.Bold,
                            fontSize = 18.sp,
                            lineHeight = 28.sp,
                            textAlign = TextAlign.Center,
                            modifier = Modifier.fillMaxWidth()
                        )

                        Spacer(modifier = Modifier.height(16.dp))

                        // 描述
                        Text(
                            text = if (currentMode) stringResource(R.string.rate_subtitle) else stringResource(R.string.share_subtitle),
                            color = MaterialTheme.colorScheme.onBackground,
                            fontSize = 15.sp,
                            lineHeight = 21.sp,
                            textAlign = TextAlign.Center,
                            modifier = Modifier.fillMaxWidth()
                        )

                        Spacer(modifier = Modifier.height(32.dp))

                        // 主要内容区域
                        if (currentMode) {
                            // 评分模式
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(vertical = 16.dp),
                                contentAlignment = Alignment.Center
                            ) {
                                // A tap only updates currentRating; nothing is logged or submitted
                                // until the button is pressed.
                                RatingBar(
                                    rating = currentRating,
                                    onRatingChanged = { currentRating = it },
                                    starSize = 48.dp
                                )
                            }
                        } else {
                            // 反馈模式
                            MiraTextField(
                                value = feedbackText,
                                label = stringResource(R.string.report_input_title),
                                onValueChange = { feedbackText = it },
                                placeholder = stringResource(R.string.report_input_placeholder)
                            )
                        }

                        // The button below is enabled only when a rating above 0 is chosen, or in
                        // report mode when the text is not blank, and in both modes only while no
                        // request is pending.
                        Spacer(modifier = Modifier.height(24.dp))

                        // 提交按钮
                        CustomButton(
                            text = stringResource(R.string.submit),
                            onClick = {
                                if (currentMode) {
                                    // 评分提交
                                    val starClickPageName = context.getString(R.string.rate_mode_star_click_event)
                                    // The chosen star count is formatted into the
                                    // rate_mode_actual_value string, so 4 stars logs that string
                                    // built with 4.
                                    analyticsViewModel.logElementClick(starClickPageName, null, context.getString(R.string.rate_mode_actual_value, currentRating))

                                    // With 1 to 3 stars the sheet stays open and shows the report
                                    // form, and onSubmitRating is not called. Above 3 stars it
                                    // shows a toast, reports the rating and closes.
                                    if (currentRating <= 3) {
                                        // 低评分切换到反馈模式
                                        currentMode = false
                                    } else {
                                        // 高评分处理
                                        Toast.makeText(context, context.getString(R.string.unlock_toast), Toast.LENGTH_SHORT).show()
                                        // Only ratings above 3 reach onSubmitRating.
                                        onSubmitRating(currentRating)
                                        (context as? Activity)?.let { activity ->
                                            scope.launch {
                                                // Runs only when the context is an Activity. It is
                                                // launched in this composition's scope, which is
                                                // cancelled if the caller removes this composable
                                                // from composition.
                                                ReviewPrompter.requestReview(activity = activity)
                                            }
                                        }

                                        // Called right after launching the review request, without
                                        // waiting for it to finish.
                                        onDismiss()
                                    }
                                } else {
                                    // 反馈提交
                                    val feedbackSubmitPageName = context.getString(R.string.feedback_input_page_submit_event)
                                    // The click is logged before the request is sent, whatever the
                                    // request's outcome.
                                    analyticsViewModel.logElementClick(feedbackSubmitPageName)

                                    // Set before the call so the button is disabled at once, which
                                    // stops a second press from sending the report twice.
                                    isSubmitting = true
                                    viewModel.submitFeedback(
                                        userId, taskId, feedbackText
                                    ) { success ->
                                        isSubmitting = false
                                        // On success the text is handed to onSubmitFeedback and
                                        // the sheet closes. On failure the text stays in the field
                                        // so that the user can submit again.
                                        if (success) {
                                            Toast.makeText(
                                                context,
                                                context.getString(R.string.feedback_success_toast),
                                                Toast.LENGTH_SHORT
                                            ).show()
                                            onSubmitFeedback(feedbackText)
                                            onDismiss()
                                        } else {
                                            // A failed request only shows a toast. The sheet stays
                                            // open, and the cleared isSubmitting flag enables the
                                            // button again.
                                            Toast.makeText(
                                                context,
                                                context.getString(R.string.feedback_failed_toast),
                                                Toast.LENGTH_SHORT
                                            ).show()
                                        }
                                    }
                                }
                            },
                            containerColor = adaptiveMainBodyColor(),
                            enabled = if (currentMode) currentRating > 0 && !isSubmitting else feedbackText.isNotBlank() && !isSubmitting,
                            modifier = Modifier.fillMaxWidth()
                        )
                    }
                }
            }
        }
    }
}
