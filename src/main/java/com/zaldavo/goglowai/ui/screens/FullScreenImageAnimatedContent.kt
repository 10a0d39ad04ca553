/*
 * Draws the action bar for a full-screen view of a task's result: a thin playback progress track
 * when the first output is a video, download and share buttons, and a purchase button for
 * product-tagged templates. FullScreenImageAnimatedContent takes the task, the localized strings
 * and the shared state holders at construction, so invoke only lays things out. Button clicks pass
 * those holders to handleDownload and handleShare, so dialog flags and the current media URL are
 * shared through the same MutableState objects the caller owns. Recomposition follows changes to
 * videoProgress and madeItButtonAlpha because invoke reads their values.
 */
package com.zaldavo.goglowai.ui.screens

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldavo.goglowai.data.Task
import com.zaldavo.goglowai.ui.components.CircleIconButton
import com.zaldavo.goglowai.ui.theme.AppShapes
import com.zaldavo.goglowai.ui.theme.Brand
import com.zaldavo.goglowai.ui.viewmodels.AnalyticsViewModel
import com.zaldavo.goglowai.ui.viewmodels.CreateProductRequest
import com.zaldavo.goglowai.ui.viewmodels.CreateProductViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Holds everything the bar needs as constructor values. currentTask may be null; then no progress
 * bar or purchase button is drawn, and only the download and share buttons remain.
 */
class FullScreenImageAnimatedContent(
    private val currentTask: Task?,
    private val videoProgress: MutableState<Float>,
    private val analyticsViewModel: AnalyticsViewModel,
    private val context: Context,
    private val coroutineScope: CoroutineScope,
    private val storagePermissionNeededFmt: String,
    private val saveAction: String,
    private val videoSaved: String,
    private val saveFailed: String,
    private val mediaTypeVideoLowercase: String,
    private val imageSaved: String,
    private val mediaTypeImageLowercase: String,
    private val mediaTypeVideo: String,
    private val mediaTypeImage: String,
    private val savingFailedFmt: String,
    private val worksSaveFailed: String,
    private val shareAction: String,
    private val shareVideoText: String,
    private val shareImageText: String,
    private val sharingFailedFmt: String,
    private val createProductViewModel: CreateProductViewModel,
    private val snackbarHostState: SnackbarHostState,
    private val showDownloadDialog: MutableState<Boolean>,
    private val currentMediaUrl: MutableState<String>,
    private val showFeedbackDialog: MutableState<Boolean>,
    private val showShareDialog: MutableState<Boolean>,
    private val madeItButtonAlpha: State<Float>,
    private val buyItDescription: String
) {
    /**
     * As an operator, invoke lets an instance be called like a composable function with an
     * AnimatedVisibilityScope argument.
     */
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        Column(modifier = Modifier.fillMaxWidth()) {
            // Only the first output is checked, and a null anywhere in the chain gives null. For
            // example, a task with no outputs matches no type and shows no progress bar.
            val mediaFileType = currentTask?.task_info?.outputs?.firstOrNull()?.media_file_type

            // Playback progress bar, shown only for video results
            if (mediaFileType == "single_video") {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 32.dp, vertical = 24.dp),
                    horizontalArrangement = Arrangement.Center
                ) {
                    // videoProgress.value is animated over 150 ms, so the bar slides between
                    // updates instead of jumping when a new value arrives.
                    val animatedProgress by animateFloatAsState(
                        targetValue = videoProgress.value,
                        animationSpec = tween(durationMillis = 150),
                        label = "videoProgress"
                    )
                    // The clip comes before the background so the track gets pill-shaped ends.
                    // Because clip also bounds its children, the inner fill shares those rounded
                    // ends.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(4.dp)
                            .clip(AppShapes.extended.pill)
                            .background(Color.White.copy(alpha = 0.3f))
                    ) {
                        // The animated value is used as a width fraction, so it is expected to
                        // stay between 0 and 1. For example, 0.25 fills a quarter of the track.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth(animatedProgress)
                                .height(4.dp)
                                .background(Color.White)
                        )
                    }
                }
            }

            // Start padding of 16 dp and end padding of 16 dp keep the buttons off the screen
            // edges, and the top padding sets the gap below the progress bar, or below the top of
            // the column when there is none.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 24.dp, end = 16.dp)
            ) {
                // handleDownload receives the task, the download-related strings and the state
                // holders for the download dialog, the media URL and the feedback dialog.
                CircleIconButton(
                    onClick = {
                        handleDownload(
                            analyticsViewModel, currentTask, context, coroutineScope, snackbarHostState,
                            storagePermissionNeededFmt, saveAction, videoSaved, saveFailed,
                            mediaTypeVideoLowercase, imageSaved, mediaTypeImageLowercase, mediaTypeVideo,
                            mediaTypeImage, savingFailedFmt, worksSaveFailed, showDownloadDialog,
                            currentMediaUrl, showFeedbackDialog
                        )
                    },
                    icon = 2131231091,
                    background = Color(0x7A4D4D4D),
                    tint = Color.White,
                    contentDescription = stringResource(2131886432),
                    size = 48.dp
                )
                Spacer(modifier = Modifier.width(12.dp))
                // handleShare receives a smaller set than download: the share strings and the
                // share dialog flag instead of the download and feedback flags.
                CircleIconButton(
                    onClick = {
                        handleShare(
                            analyticsViewModel, currentTask, context, coroutineScope, snackbarHostState,
                            storagePermissionNeededFmt, shareAction, shareVideoText, shareImageText,
                            mediaTypeVideo, mediaTypeImage, sharingFailedFmt, showShareDialog, currentMediaUrl
                        )
                    },
                    icon = 2131231141,
                    background = Color(0x7A4D4D4D),
                    tint = Color.White,
                    contentDescription = stringResource(2131886450),
                    size = 48.dp
                )
                // The weighted spacer takes all leftover width, which pushes the purchase button
                // to the end of the row. With no purchase button it just fills the row.
                Spacer(modifier = Modifier.weight(1f))

                // Purchase button, only for templates tagged as products
                if (currentTask?.task_info?.template_info?.tags?.contains("product") == true) {
                    // Modifier order matters here. The alpha applies to the whole button. The
                    // background is drawn before the padding, so the pill covers the padded area.
                    // The clickable comes before the padding, so taps on the padding count too.
                    Row(
                        modifier = Modifier
                            .alpha(madeItButtonAlpha.value)
                            .height(48.dp)
                            .background(Brand, AppShapes.extended.pill)
                            .clickable {
                                // The null check is repeated inside the click lambda so
                                // currentTask can be used as non-null there.
                                if (currentTask != null) {
                                    // A product is requested for this task's id before the
                                    // analytics event is logged, and both happen on every tap.
                                    createProductViewModel.createProduct(CreateProductRequest(currentTask.task_id))
                                    // If the template name is missing, it is logged as an empty
                                    // string rather than being left out of the map.
                                    analyticsViewModel.logEvent(
                                        "work_detail_purchase",
                                        mapOf(
                                            "template_title" to
                                                (currentTask.task_info?.template_info?.template_name ?: "")
                                        )
                                    )
                                }
                            }
                            .padding(start = 12.dp, end = 16.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // With Color.Unspecified as the tint, the painter's own colors are drawn
                        // unchanged.
                        Icon(
                            painter = painterResource(2131231114),
                            contentDescription = buyItDescription,
                            modifier = Modifier.size(24.dp),
                            tint = Color.Unspecified
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        Text(
                            text = stringResource(2131886424),
                            color = Color.White,
                            fontSize = 15.sp,
                            fontWeight = FontWeight.SemiBold,
                            lineHeight = 21.sp
                        )
                    }
                }
            }
            // Adds a fixed 32 dp gap under the button row at the bottom of the column.
            Spacer(modifier = Modifier.height(32.dp))
        }
    }
}
