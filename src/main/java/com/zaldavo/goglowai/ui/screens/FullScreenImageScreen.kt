/*
 * Shows one task's results in full screen. The task is observed by id from SingleTaskViewModel,
 * and its media files feed a HorizontalPager. The current page's URL is mirrored into
 * currentMediaUrl, which handleDownload and handleShare prefer over the task's primary result. All
 * dialog, sheet and loading visibility is plain MutableState owned by the screen and passed down
 * to child composables and handlers, which flip it. CreateProductViewModel's state is watched so
 * that product creation results and errors reach a web view or the snackbar.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.zaldavo.goglowai.ui.screens

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.media.SaveImageFromDiskCache
import app.media.downloadAndSaveVideo
import app.media.shareImage
import coil.compose.AsyncImage
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.data.MediaFile
import com.zaldavo.goglowai.data.Task
import com.zaldavo.goglowai.ui.components.CachedVideoResizeMode
import com.zaldavo.goglowai.ui.components.DeleteTaskLoadingDialog
import com.zaldavo.goglowai.ui.components.IndependentVideoItem
import com.zaldavo.goglowai.ui.components.ImageDownloadLoadingDialog
import com.zaldavo.goglowai.ui.components.TaskRemakeLoadingDialog
import com.zaldavo.goglowai.ui.theme.GrayedText
import com.zaldavo.goglowai.ui.theme.PureBlack
import com.zaldavo.goglowai.ui.theme.PureWhite
import com.zaldavo.goglowai.ui.viewmodels.AnalyticsViewModel
import com.zaldavo.goglowai.ui.viewmodels.CreateProductViewModel
import com.zaldavo.goglowai.ui.viewmodels.SingleTaskViewModel
import com.zaldavo.goglowai.ui.viewmodels.TaskResultViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A finished work in full screen: its results one page each (a video plays with a progress bar),
 * the top bar with the date and the "more" menu, and the action row to save, share or buy it. The
 * menu offers save, share, a movie from an image, making it again and deleting it. A tap on the
 * media hides or shows the controls.
 */
@Composable
fun FullScreenImageScreen(
    taskId: String,
    onBackClick: () -> Unit,
    onNavigateToAccount: () -> Unit = {},
    onNavigateToPaywall: (String) -> Unit = {},
    onNavigateToCredit: (String) -> Unit = {},
    onNavigateToWebView: (String) -> Unit = {},
    onNavigateToMovieMaker: (String, List<String>, String?) -> Unit = { _, _, _ -> },
    onNavigateToPhotoDance: (TaskResultViewModel.PhotoDanceRemakePayload) -> Unit = {},
    onNavigateToHairstyleStudio: (TaskResultViewModel.HairstyleStudioRemakePayload) -> Unit = {},
    onNavigateToDressingRoom: (TaskResultViewModel.DressingRoomRemakePayload) -> Unit = {},
    onNavigateToImageCreator: (List<String>, String) -> Unit = { _, _ -> },
    onNavigateToAiMakeup: (TaskResultViewModel.AiMakeupRemakePayload) -> Unit = {},
    initialIndex: Int = 0,
    singleTaskViewModel: SingleTaskViewModel = hiltViewModel(),
    taskResultViewModel: TaskResultViewModel = hiltViewModel(),
    createProductViewModel: CreateProductViewModel = hiltViewModel(),
    analyticsViewModel: AnalyticsViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    // The flow is remembered per taskId, so recomposition reuses it and does not restart
    // collection; only a new id creates a new flow.
    val taskFlow = remember(taskId) { singleTaskViewModel.getTaskFlow(taskId) }
    // Until the first emission the task is null; everything below tolerates that: the media list
    // is empty and the handlers return early.
    val currentTask by taskFlow.collectAsState(initial = null)
    val createProductUiState = createProductViewModel.uiState.collectAsStateWithLifecycle()

    // Controls start visible; a tap on the pager toggles them.
    val showControls = remember { mutableStateOf(true) }
    val showMoreOptionsDialog = remember { mutableStateOf(false) }
    val showDownloadDialog = remember { mutableStateOf(false) }
    val showShareDialog = remember { mutableStateOf(false) }
    val showFeedbackDialog = remember { mutableStateOf(false) }
    val showRemakeDialog = remember { mutableStateOf(false) }
    val showDeleteDialog = remember { mutableStateOf(false) }
    val showDeleteLoadingDialog = remember { mutableStateOf(false) }
    // An empty URL here means no page has been mirrored yet, and the save and share handlers then
    // fall back to the task's primary result URL.
    val currentMediaUrl = remember { mutableStateOf("") }
    val styleName = remember { mutableStateOf("") }
    // The playing video item writes its progress here, and the bottom controls read it.
    val videoProgress = remember { mutableFloatStateOf(0f) }
    val madeItButtonAlpha = remember { mutableFloatStateOf(1f) }
    // skipPartiallyExpanded makes the "more" sheet open fully instead of stopping at half height.
    val bottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Strings for the click handlers, which run outside composition.
    val storagePermissionNeeded = stringResource(R.string.storage_permission_required)
    val saveAction = stringResource(R.string.full_screen_image_download)
    val videoSaved = stringResource(R.string.download_video_success)
    val saveFailed = stringResource(R.string.download_image_failed)
    val mediaTypeVideo = stringResource(R.string.download_content_type_video)
    val mediaTypeImage = stringResource(R.string.download_content_type_image)
    val imageSaved = stringResource(R.string.download_image_success)
    val savingFailedFmt = stringResource(R.string.download_failed_message)
    val worksSaveFailed = stringResource(R.string.download_all_failed)
    val shareAction = stringResource(R.string.full_screen_image_share)
    val shareVideoText = stringResource(R.string.video_sharing_message)
    val shareImageText = stringResource(R.string.full_screen_image_result_disclaimer_footer)
    val sharingFailedFmt = stringResource(R.string.download_failed_message)
    val backDescription = stringResource(R.string.back)
    val buyItDescription = stringResource(R.string.full_screen_image_buy_it)
    val taskDeleted = stringResource(R.string.delete_completion_message)
    val taskDeleteFailed = stringResource(R.string.download_error_unknown)

    // Each new emission of the task refreshes the style name and logs a work-detail event again;
    // an empty template name is logged as null.
    LaunchedEffect(currentTask) {
        currentTask?.let { task ->
            styleName.value = task.task_info.template_info.template_name
            analyticsViewModel.logWorkDetail(task.task_info.task_type, task.task_info.template_info.template_name.ifEmpty { null })
        }
    }
    // On every change of the product state, both handlers run, the created case first and then the
    // error case.
    LaunchedEffect(createProductUiState.value) {
        handleProductCreated(createProductViewModel, onNavigateToWebView, coroutineScope, createProductUiState, snackbarHostState, buyItDescription)
        handleCreateProductError(createProductUiState, coroutineScope, createProductViewModel, snackbarHostState)
    }

    // While the sheet is shown, back closes it with its hide animation instead of leaving the
    // screen; otherwise the back press goes to the normal navigation.
    BackHandler(enabled = showMoreOptionsDialog.value) {
        coroutineScope.launch { hideFullScreenImageMoreOptions(bottomSheetState, showMoreOptionsDialog) }
    }

    // A null task gives an empty list, so the pager has zero pages.
    val mediaFiles = currentTask?.getAllMediaFiles().orEmpty()
    // The whole task counts as video only when its first output's media_file_type is
    // "single_video"; save and share repeat the same test.
    val isVideoTask = currentTask?.task_info?.outputs?.firstOrNull()?.media_file_type == "single_video"
    // A negative initialIndex is clamped to 0. The page count lambda reads the current media list,
    // so the count follows updates of the task.
    val pagerState = rememberPagerState(
        initialPage = initialIndex.coerceAtLeast(0),
        pageCount = { mediaFiles.size }
    )
    // The effect is keyed on both page and list, so swiping to page 2 stores file 2's URL, and a
    // changed list refreshes it. getOrNull with orEmpty gives "" when the page lies past the end
    // of the list.
    LaunchedEffect(pagerState.currentPage, mediaFiles) {
        currentMediaUrl.value = mediaFiles.getOrNull(pagerState.currentPage)?.url.orEmpty()
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(PureBlack)
    ) {
        // Clicking anywhere on the pager toggles the controls; the null indication avoids a ripple
        // over the media.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxSize()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) { showControls.value = !showControls.value }
        ) { page ->
            val media = mediaFiles[page]
            if (isVideoTask) {
                // Only the current page plays, so pages swiped away stop. Any progress it reports
                // goes to the shared videoProgress, and a blank cover URL becomes a null poster.
                IndependentVideoItem(
                    modifier = Modifier.fillMaxSize(),
                    videoUrl = media.url,
                    posterUrl = media.coverUrl.ifBlank { null },
                    shouldPlay = page == pagerState.currentPage,
                    muted = false,
                    mode = CachedVideoResizeMode.FIT,
                    onProgressUpdate = { progress -> videoProgress.floatValue = progress }
                )
            } else {
                // The image model falls back from URL to cover; when both are blank it is null.
                AsyncImage(
                    model = resolveUsedImageDisplayModel(media),
                    contentDescription = styleName.value.ifBlank { null },
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Fit
                )
            }
        }

        AnimatedVisibility(
            visible = showControls.value,
            modifier = Modifier.align(Alignment.TopCenter),
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // The top bar receives the sheet flag so its "more" button can open the sheet.
            FullScreenTopBar(
                onBackClick = onBackClick,
                backDescription = backDescription,
                currentTask = currentTask,
                moreOptionsDescription = stringResource(R.string.tts_incon),
                showMoreOptionsDialog = showMoreOptionsDialog
            )
        }

        AnimatedVisibility(
            visible = showControls.value,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .windowInsetsPadding(WindowInsets.navigationBars),
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // The call returns a composable lambda with a receiver and invokes it at once with
            // this AnimatedVisibility scope. The bottom row shares the dialog flags and
            // currentMediaUrl with the handlers.
            FullScreenImageAnimatedContent(
                currentTask, videoProgress, analyticsViewModel, context, coroutineScope,
                storagePermissionNeeded, saveAction, videoSaved, saveFailed, mediaTypeVideo, imageSaved,
                mediaTypeImage, mediaTypeVideo, mediaTypeImage, savingFailedFmt, worksSaveFailed,
                shareAction, shareVideoText, shareImageText, sharingFailedFmt, createProductViewModel,
                snackbarHostState, showDownloadDialog, currentMediaUrl, showFeedbackDialog, showShareDialog,
                madeItButtonAlpha, buyItDescription
            )(this)
        }

        // The snackbar host sits 120dp above the bottom edge.
        SnackbarHost(
            hostState = snackbarHostState,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 120.dp)
        )
    }

    // The sheet is in composition only while the flag is true; a dismissal by swipe or scrim
    // clears the flag.
    if (showMoreOptionsDialog.value) {
        ModalBottomSheet(
            onDismissRequest = { showMoreOptionsDialog.value = false },
            sheetState = bottomSheetState,
            containerColor = Color(0xFF1A1A1A),
            dragHandle = null
        ) {
            // Like the bottom row, the call returns a lambda run with the sheet's column scope.
            // Besides save and share, it gets the remake and delete flags and every navigation
            // callback.
            FullScreenImageColumnContent(
                currentTask, stringResource(R.string.reference), coroutineScope, bottomSheetState,
                stringResource(R.string.dialog_close), styleName, showMoreOptionsDialog, analyticsViewModel,
                context, coroutineScope, storagePermissionNeeded, saveAction, videoSaved, saveFailed,
                mediaTypeVideo, imageSaved, mediaTypeImage, mediaTypeVideo, mediaTypeImage, savingFailedFmt,
                worksSaveFailed, shareAction, shareVideoText, shareImageText, sharingFailedFmt,
                onNavigateToMovieMaker, taskResultViewModel, onNavigateToAccount, onNavigateToPaywall,
                onNavigateToCredit, onNavigateToPhotoDance, onNavigateToHairstyleStudio,
                onNavigateToDressingRoom, onNavigateToImageCreator, onNavigateToAiMakeup,
                snackbarHostState, showDownloadDialog, currentMediaUrl, showFeedbackDialog,
                showShareDialog, showRemakeDialog, showDeleteDialog
            )(this)
        }
    }

    // The confirm button comes from DeleteTaskButton, which receives the dialog flag and the
    // deletion loading flag and returns a composable invoked with no arguments.
    if (showDeleteDialog.value) {
        AlertDialog(
            onDismissRequest = { showDeleteDialog.value = false },
            title = { Text(stringResource(R.string.full_screen_image_delete_title)) },
            text = { Text(stringResource(R.string.full_screen_image_delete_message)) },
            confirmButton = {
                DeleteTaskButton(
                    currentTask, singleTaskViewModel, context, taskDeleted, onBackClick,
                    taskDeleteFailed, showDeleteDialog, showDeleteLoadingDialog
                )()
            },
            dismissButton = {
                TextButton(onClick = { showDeleteDialog.value = false }) {
                    Text(stringResource(R.string.delete_cancel))
                }
            }
        )
    }

    // Save and share share one loading dialog, always for a single item.
    ImageDownloadLoadingDialog(show = showDownloadDialog.value || showShareDialog.value, count = 1)
    TaskRemakeLoadingDialog(showRemakeDialog.value) {}
    DeleteTaskLoadingDialog(show = showDeleteLoadingDialog.value)
}

/** The result to show for a media file: its URL, or its cover when the file has no URL. */
internal fun resolveUsedImageDisplayModel(media: MediaFile): String? =
    media.url.ifBlank { media.coverUrl }.ifBlank { null }

/** The picture of an input file: the cover of a video, else its URL. */
internal fun resolveInputFileUrl(file: MediaFile): String =
    if (file.mimeType.startsWith("video", ignoreCase = true) && file.coverUrl.isNotBlank()) file.coverUrl else file.url

/**
 * From Android 10 (Q) on, the check passes without a permission lookup. Below it,
 * WRITE_EXTERNAL_STORAGE must already be granted, since this function only checks and never
 * requests.
 */
private fun hasStoragePermission(context: Context): Boolean =
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ||
        ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED

/**
 * Saves the result being viewed (or the first one) to the gallery: a video by downloading it, an
 * image from the image cache. The outcome is reported in the snackbar, and a successful save asks
 * for feedback.
 */
internal fun handleDownload(
    analyticsViewModel: AnalyticsViewModel,
    currentTask: Task?,
    context: Context,
    coroutineScope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    storagePermissionNeededFmt: String,
    saveAction: String,
    videoSaved: String,
    saveFailed: String,
    mediaTypeVideoLowercase: String,
    imageSaved: String,
    mediaTypeImageLowercase: String,
    mediaTypeVideo: String,
    mediaTypeImage: String,
    savingFailedFmt: String,
    worksSaveFailed: String,
    showDownloadDialog: MutableState<Boolean>,
    currentMediaUrl: MutableState<String>,
    showFeedbackDialog: MutableState<Boolean>,
) {
    // A null task returns at once, without logging or a message.
    val task = currentTask ?: return
    // The action is logged before any check, so failed attempts are counted too.
    analyticsViewModel.logWorkDetailAction(saveAction, task.task_info.template_info.template_name.ifEmpty { null })
    // The current page's URL wins; the primary result URL is used when the page URL has not been
    // mirrored yet.
    val url = currentMediaUrl.value.ifBlank { task.getPrimaryResultUrl().orEmpty() }
    if (url.isBlank()) {
        coroutineScope.launch { snackbarHostState.showSnackbar(worksSaveFailed) }
        return
    }
    // With the permission missing, only a snackbar is shown: the save action's name is formatted
    // into the permission text.
    if (!hasStoragePermission(context)) {
        coroutineScope.launch { snackbarHostState.showSnackbar(String.format(storagePermissionNeededFmt, saveAction)) }
        return
    }
    val isVideo = task.task_info.outputs.firstOrNull()?.media_file_type == "single_video"
    // The loading dialog is raised before the coroutine starts and cleared in finally, so it
    // closes on success, on a null result and on an exception alike.
    showDownloadDialog.value = true
    coroutineScope.launch {
        // A null return from either save path counts as failure, reported with the lowercase media
        // type and the generic failure text.
        val message = try {
            if (isVideo) {
                if (downloadAndSaveVideo(context, url) != null) videoSaved
                else String.format(savingFailedFmt, mediaTypeVideoLowercase, saveFailed)
            } else {
                if (SaveImageFromDiskCache(context, url).saveImageFromDiskCache() != null) imageSaved
                else String.format(savingFailedFmt, mediaTypeImageLowercase, saveFailed)
            }
        } catch (e: Exception) {
            // A thrown exception reports its own message, or the generic text when the message is
            // null.
            String.format(savingFailedFmt, if (isVideo) mediaTypeVideo else mediaTypeImage, e.message ?: worksSaveFailed)
        } finally {
            showDownloadDialog.value = false
        }
        // showSnackbar suspends until the snackbar is dismissed, so the feedback dialog opens only
        // after the message is gone.
        snackbarHostState.showSnackbar(message)
        // Success is recognised by comparing the message with the two success strings, so feedback
        // is asked only after a completed save.
        if (message == videoSaved || message == imageSaved) {
            showFeedbackDialog.value = true
        }
    }
}

/**
 * Shares the result being viewed: an image through the share sheet with the image text, a video by
 * its link with the video text. A failure is reported in the snackbar.
 */
internal fun handleShare(
    analyticsViewModel: AnalyticsViewModel,
    currentTask: Task?,
    context: Context,
    coroutineScope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    storagePermissionNeededFmt: String,
    shareAction: String,
    shareVideoText: String,
    shareImageText: String,
    mediaTypeVideo: String,
    mediaTypeImage: String,
    sharingFailedFmt: String,
    showShareDialog: MutableState<Boolean>,
    currentMediaUrl: MutableState<String>,
) {
    // Like the download handler, a null task returns at once.
    val task = currentTask ?: return
    analyticsViewModel.logWorkDetailAction(shareAction, task.task_info.template_info.template_name.ifEmpty { null })
    val url = currentMediaUrl.value.ifBlank { task.getPrimaryResultUrl().orEmpty() }
    // A missing URL ends silently here, unlike the download handler, which shows a message.
    if (url.isBlank()) return
    val isVideo = task.task_info.outputs.firstOrNull()?.media_file_type == "single_video"
    // Videos are shared as a link in text, not as a file, so no loading dialog or coroutine is
    // needed.
    if (isVideo) {
        val intent = android.content.Intent(android.content.Intent.ACTION_SEND).apply {
            type = "text/plain"
            // The text is the video message, a newline, then the URL.
            putExtra(android.content.Intent.EXTRA_TEXT, "$shareVideoText\n$url")
            addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // The chooser intent is what gets started, so it also needs FLAG_ACTIVITY_NEW_TASK, which
        // Android requires when starting an activity from a context that may not be an activity.
        context.startActivity(android.content.Intent.createChooser(intent, shareAction).addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK))
        return
    }
    // For images, the loading dialog is shown while shareImage runs and is cleared in finally
    // whatever the outcome.
    showShareDialog.value = true
    coroutineScope.launch {
        val shared = try {
            // shareImage reports success as a Boolean; an exception is treated the same as a false
            // result.
            shareImage(context, url, shareImageText)
        } catch (e: Exception) {
            false
        } finally {
            showShareDialog.value = false
        }
        if (!shared) {
            // The failure text is formatted with the image media type and the share action's name.
            snackbarHostState.showSnackbar(String.format(sharingFailedFmt, mediaTypeImage, shareAction))
        }
    }
}

/** One row of the "more" menu: icon and label, and on the right an optional [trailingText]. */
@Composable
internal fun MoreOptionItem(
    iconRes: Int,
    text: String,
    onClick: () -> Unit,
    trailingText: String? = null,
) {
    // Padding comes after clickable, so the padded area around the icon and text also responds to
    // taps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 20.dp, vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon has no content description, because the label text next to it carries the
        // meaning.
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = PureWhite
        )
        Spacer(modifier = Modifier.width(12.dp))
        // The weighted label fills the free width, which pushes any trailing text to the right
        // edge.
        Text(
            text = text,
            modifier = Modifier.weight(1f),
            color = PureWhite,
            fontSize = 15.sp,
            fontWeight = FontWeight.Medium
        )
        if (trailingText != null) {
            Text(text = trailingText, color = GrayedText, fontSize = 13.sp)
        }
    }
}

/** The "make again" row: icon, label and the credits it costs on the right. */
@Composable
internal fun GenerateOptionItem(
    iconRes: Int,
    titleRes: Int,
    creditText: String,
    onClick: () -> Unit,
) {
    // The title resource is resolved here, and the credit text becomes the row's trailing text.
    MoreOptionItem(iconRes, stringResource(titleRes), onClick, trailingText = creditText)
}

/**
 * A thumbnail of an input file inside a [width] x [height] box, shaped by its "w:h" aspect ratio
 * when given, with a play mark for videos and an optional label under it.
 */
@Composable
internal fun CommonThumbnail(
    imageUrl: String,
    isVideo: Boolean,
    label: String,
    width: Dp,
    height: Dp,
    aspectRatioKey: String,
    showLabel: Boolean,
) {
    // Only two positive numbers around a colon give a ratio; for example, "3:4" gives 0.75. "abc",
    // "0:1" or an empty key give null, and the thumbnail then uses the full width by height box.
    val ratio = aspectRatioKey.split(":").let { parts ->
        if (parts.size == 2) {
            val w = parts[0].toFloatOrNull()
            val h = parts[1].toFloatOrNull()
            if (w != null && h != null && w > 0f && h > 0f) w / h else null
        } else null
    }
    // A portrait ratio narrows the box while keeping the height: "9:16" gives 0.5625, so a 100dp
    // height yields a width of 56.25dp.
    val boxWidth = if (ratio != null && ratio < 1f) height * ratio else width
    // A landscape ratio shortens the box while keeping the width: "16:9" on a 160dp width gives
    // 90dp. A ratio of exactly 1 keeps the full box in both directions.
    val boxHeight = if (ratio != null && ratio > 1f) width / ratio else height
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Box(
            modifier = Modifier
                .size(boxWidth, boxHeight)
                .clip(androidx.compose.material3.MaterialTheme.shapes.medium)
                .background(Color(0xFF2A2A2A)),
            contentAlignment = Alignment.Center
        ) {
            // A blank URL becomes a null model, so only the dark background of the box shows.
            AsyncImage(
                model = imageUrl.ifBlank { null },
                contentDescription = label,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            // Videos get a play glyph centered over the picture.
            if (isVideo) {
                Text(text = "\u25B6", color = PureWhite, fontSize = 24.sp)
            }
        }
        if (showLabel) {
            Spacer(modifier = Modifier.height(6.dp))
            Text(text = label, color = GrayedText, fontSize = 12.sp)
        }
    }
}

/** The label of the delete confirmation button. */
@Suppress("ClassName")
internal object FullScreenImageDeleteLabel {
    /**
     * The content lambda has a RowScope receiver, so it fits directly into a button's content
     * slot.
     */
    val content: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.full_screen_image_delete_confirm), color = Color(0xFFF9423A))
    }
}

/** Item key for an image URL in the full-screen image lists: the URL itself identifies the item. */
fun fullScreenImageKey(url: String): Any = url
