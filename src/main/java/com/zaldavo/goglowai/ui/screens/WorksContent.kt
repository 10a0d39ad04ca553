/*
 * Renders the works screen as a loading indicator, an empty placeholder, or a two-column grid of
 * task cards with paging, downloads and a follow-up feedback flow. Content collects the tasks,
 * loading and paging flags from TasksViewModel and picks LoadingState, EmptyState or TasksGrid.
 * TasksGrid lays out TaskGridItem cards and, while more tasks exist, a trailing LoadMoreItem that
 * asks the view model for the next page. A download tap goes through Content's permission check,
 * shows a progress dialog and a snackbar, runs downloadTaskAction, and then opens FeedbackDialog,
 * which can lead to a review request or SuggestionBottomSheet. Dialog visibility and the current
 * task id are remembered state local to Content, shared by these coroutines and dialogs.
 */
package com.zaldavo.goglowai.ui.screens

import app.media.ReviewPrompter
import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3ExpressiveApi
import androidx.compose.material3.IconButton
import androidx.compose.material3.LoadingIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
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
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.AsyncImage
import com.google.firebase.auth.FirebaseAuth
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.data.Task
import com.zaldavo.goglowai.data.TaskStatus
import com.zaldavo.goglowai.data.TemplateInfo
import com.zaldavo.goglowai.ui.components.BrandPillButton
import com.zaldavo.goglowai.ui.components.FeedbackDialog
import com.zaldavo.goglowai.ui.components.GeneratingShimmerSkeleton
import com.zaldavo.goglowai.ui.components.ImageDownloadLoadingDialog
import com.zaldavo.goglowai.ui.components.ShimmeringText
import com.zaldavo.goglowai.ui.components.SmartTaskImage
import com.zaldavo.goglowai.ui.components.SuggestionBottomSheet
import com.zaldavo.goglowai.ui.components.VideoDownloadLoadingDialog
import com.zaldavo.goglowai.ui.theme.AppShapes
import com.zaldavo.goglowai.ui.theme.GrayedText
import com.zaldavo.goglowai.ui.theme.PureWhite
import com.zaldavo.goglowai.ui.theme.Red
import com.zaldavo.goglowai.ui.viewmodels.AnalyticsViewModel
import com.zaldavo.goglowai.ui.viewmodels.TasksViewModel
import kotlinx.coroutines.launch
import logging.DebugFlags as AppLogger
import app.media.rememberDebouncedOnClick

/**
 * Groups the screen's composables as member functions, so callers need an instance to invoke them;
 * the class itself holds no fields.
 */
class WorksContent {

    /**
     * Shows a full-screen centred indicator while the view model reports the first load in
     * progress; the opt-in is required because LoadingIndicator is an experimental expressive API.
     */
    @OptIn(ExperimentalMaterial3ExpressiveApi::class)
    @Composable
    fun LoadingState() {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            LoadingIndicator()
        }
    }

    /**
     * Placeholder used when the task list is empty; the button does nothing but invoke the
     * supplied callback.
     */
    @Composable
    fun EmptyState(
        onNavigateToHome: () -> Unit
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            // Equal 2f weights above and below split the leftover height evenly, so the icon,
            // texts and button sit vertically centred even though the outer column is
            // Top-arranged.
            Spacer(modifier = Modifier.weight(2f))
            // Icon and texts in center column
            androidx.compose.foundation.layout.Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                androidx.compose.foundation.Image(
                    painter = painterResource(id = R.drawable.logo_icon),
                    contentDescription = stringResource(R.string.app_icon),
                    modifier = Modifier.size(40.dp)
                )
                Spacer(modifier = Modifier.height(6.dp))
                Text(
                    text = stringResource(R.string.create_your_first_image),
                    fontSize = 18.sp,
                    lineHeight = 28.sp,
                    color = GrayedText,
                    fontWeight = FontWeight(700),
                    textAlign = TextAlign.Center
                )
                Text(
                    text = stringResource(R.string.transform_your_photos_using_our_ai_models),
                    fontSize = 15.sp,
                    lineHeight = 21.sp,
                    color = GrayedText,
                    fontWeight = FontWeight(400),
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.height(16.dp))
                BrandPillButton(
                    text = stringResource(R.string.get_started),
                    onClick = onNavigateToHome
                )
            }
            Spacer(modifier = Modifier.weight(2f))
        }
    }

    /**
     * Each task becomes one card keyed by its task_id. When hasMoreTasks is true, a full-width
     * loader row is appended after the last card. The grid state is hoisted so the caller of
     * Content can keep the scroll position.
     */
    @Composable
    fun TasksGrid(
        tasks: List<Task>,
        onTaskClick: (Task) -> Unit,
        onImagePackClick: (Task) -> Unit,
        onLikeTask: (Task) -> Unit,
        onDownloadTask: (Task) -> Unit,
        hasMoreTasks: Boolean,
        isLoadingMore: Boolean,
        onLoadMore: () -> Unit,
        state: LazyGridState = rememberLazyGridState()
    ) {
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            state = state,
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Keys must be unique within the grid, because Compose lazy layouts throw if two tasks
            // share a task_id. Keying by id also keeps a card's remembered state with its task
            // when the list reloads or grows.
            items(
                count = tasks.size,
                key = { index -> tasks[index].task_id }
            ) { index ->
                val task = tasks[index]
                // The card's tap handler comes from TasksGridImagePackClick, which receives the
                // task together with both tap callbacks; the like and download callbacks are
                // wrapped into zero-argument lambdas bound to this task.
                TaskGridItem(
                    task = task,
                    onClick = TasksGridImagePackClick(task, onImagePackClick, onTaskClick),
                    onLikeClick = { onLikeTask(task) },
                    onDownloadClick = { onDownloadTask(task) }
                )
            }
            
            if (hasMoreTasks) {
                // Spanning 2 cells matches GridCells.Fixed(2), so the loader takes a whole row
                // instead of sitting beside a card.
                item(span = { GridItemSpan(2) }) {
                    LoadMoreItem(
                        isLoading = isLoadingMore,
                        onLoadMore = onLoadMore
                    )
                }
            }
        }
    }

    /**
     * Requests paging simply by being composed: the lazy grid composes this row only as it comes
     * into or near view, so scrolling to the bottom asks for the next page without a tap.
     */
    @Composable
    fun LoadMoreItem(
        isLoading: Boolean,
        onLoadMore: () -> Unit
    ) {
        // Keyed on Unit, the effect runs once each time the row enters composition and reads
        // isLoading as it was at that moment. It does not run again when isLoading later changes,
        // so a further request needs the row to leave composition and come back.
        LaunchedEffect(Unit) {
            if (!isLoading) {
                onLoadMore()
            }
        }

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            contentAlignment = Alignment.Center
        ) {
            // While a page loads this shows a 24dp spinner; otherwise it shows a dimmed load_more
            // label.
            if (isLoading) {
                CircularProgressIndicator(
                    modifier = Modifier.size(24.dp),
                    strokeWidth = 2.dp
                )
            } else {
                Text(
                    text = stringResource(R.string.load_more),
                    fontSize = 14.sp,
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f)
                )
            }
        }
    }

    /**
     * Screen entry point; both view models come from Hilt by default. Card downloads are routed
     * through handleDownloadTask before onDownloadTask is called. Paging calls
     * tasksViewModel.loadMoreTasks() directly, while the onLoadMore parameter goes only to
     * EmptyState.
     */
    @Composable
    fun Content(
        modifier: Modifier = Modifier,
        tasksViewModel: TasksViewModel = hiltViewModel(),
        onTaskClick: (Task) -> Unit = {},
        onImagePackClick: (Task) -> Unit = {},
        onLikeTask: (Task) -> Unit = {},
        onDownloadTask: (Task) -> Unit = {},
        onLoadMore: () -> Unit = {},
        analyticsViewModel: AnalyticsViewModel = hiltViewModel(),
        listState: LazyGridState = rememberLazyGridState()
    ) {
        val context = LocalContext.current
        val scope = rememberCoroutineScope()
        // SnackbarHostState queues snackbars, and each showSnackbar call suspends its coroutine
        // until that snackbar is dismissed or times out.
        val snackbarHostState = remember { SnackbarHostState() }

        // Dialog states
        val videoDownloadState = remember { mutableStateOf(false) }
        // Each dialog flag keeps its MutableState holder in a val and also exposes a delegated
        // var. The var is convenient for reads and writes here, and the holder itself is handed to
        // downloadTaskAction so that function can read and write the same value.
        var showVideoDownload by videoDownloadState
        val imageDownloadState = remember { mutableStateOf(false) }
        var showImageDownload by imageDownloadState
        // Count shown by the image download dialog; handleDownloadTask resets it to 1 before each
        // download.
        val imageDownloadCountState = remember { mutableStateOf(1) }
        var imageDownloadCount by imageDownloadCountState
        val feedbackDialogState = remember { mutableStateOf(false) }
        var showFeedbackDialog by feedbackDialogState
        // Starts empty, is set by the download flow just before the feedback dialog opens, and is
        // passed as taskId to SuggestionBottomSheet.
        val currentTaskId = remember { mutableStateOf("") }
        var showSuggestionSheet by remember { mutableStateOf(false) }
        var feedbackText by remember { mutableStateOf("") }

        // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, and
        // each new value recomposes the branch chosen below.
        val tasks by tasksViewModel.tasks.collectAsStateWithLifecycle()
        val isLoading by tasksViewModel.isLoading.collectAsStateWithLifecycle()
        val hasMoreTasks by tasksViewModel.hasMoreTasks.collectAsStateWithLifecycle()
        val isLoadingMore by tasksViewModel.isLoadingMore.collectAsStateWithLifecycle()

        // Keyed on Unit, the page-show event is logged once each time Content enters composition,
        // not on every recomposition.
        LaunchedEffect(Unit) {
            analyticsViewModel.logPageShow("\u8d26\u6237\u9875-\u4f5c\u54c1")
        }

        // Below Android 10 saving to shared storage needs the write permission
        val handleDownloadTask: (Task) -> Unit = { task ->
            val permissions = if (Build.VERSION.SDK_INT >= 29) {
                // From API 29 onward no permission is requested, and all() over an empty array is
                // true, so the check passes.
                emptyArray()
            } else {
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
            val hasPermissions = permissions.all {
                // Passes only if every listed permission is granted. On older devices a missing
                // WRITE_EXTERNAL_STORAGE grant leads to the snackbar branch, and neither
                // downloadTaskAction nor onDownloadTask runs.
                ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
            }
            if (!hasPermissions) {
                scope.launch {
                    snackbarHostState.showSnackbar(context.getString(R.string.storage_permission_required))
                }
            } else {
                // This coroutine and the next one run concurrently on the composition scope.
                // Because showSnackbar suspends, the image progress dialog stays visible for as
                // long as the download_started snackbar does, and the feedback dialog opens only
                // after the snackbar ends.
                scope.launch {
                    imageDownloadCount = 1
                    showImageDownload = true
                    snackbarHostState.showSnackbar(context.getString(R.string.download_started))
                    showImageDownload = false
                    feedbackText = ""
                    currentTaskId.value = task.task_id
                    showFeedbackDialog = true
                }
                scope.launch {
                    // Receives the snackbar host, the context and the raw state holders, so it
                    // works on the same remembered dialog flags, task id and count as the
                    // coroutine above.
                    downloadTaskAction(task, snackbarHostState, context, videoDownloadState, currentTaskId,
                        feedbackDialogState, imageDownloadCountState, imageDownloadState)
                }
                // Runs right after both coroutines are launched, without waiting for either. The
                // click analytics that follow are logged whether or not the permission check
                // passed.
                onDownloadTask(task)
            }
            analyticsViewModel.logElementClick("\u8d26\u6237\u9875-\u4f5c\u54c1-\u4f5c\u54c1\u5217\u8868-\u4e0b\u8f7d")
        }

        Box(
            modifier = modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 1.dp)
        ) {
            // Branch order matters: isLoading wins even when tasks already hold items, and the
            // empty state appears only after loading has finished.
            when {
                isLoading -> {
                    LoadingState()
                }
                tasks.isEmpty() -> {
                    EmptyState(
                        onNavigateToHome = onLoadMore
                    )
                }
                else -> {
                    // The grid gets handleDownloadTask instead of onDownloadTask, so every card
                    // download goes through the permission check and the feedback flow.
                    TasksGrid(
                        tasks = tasks,
                        onTaskClick = onTaskClick,
                        onImagePackClick = onImagePackClick,
                        onLikeTask = onLikeTask,
                        onDownloadTask = handleDownloadTask,
                        hasMoreTasks = hasMoreTasks,
                        isLoadingMore = isLoadingMore,
                        onLoadMore = { tasksViewModel.loadMoreTasks() },
                        state = listState
                    )
                }
            }

            // Snackbar Host
            SnackbarHost(
                hostState = snackbarHostState,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 12.dp)
            )
        }

        // Dialogs
        VideoDownloadLoadingDialog(
            show = showVideoDownload,
            onDismiss = { }
        )

        // Its onDismiss does nothing, so dismiss requests leave showImageDownload unchanged. Only
        // the download coroutine above, or code holding imageDownloadState, clears the flag.
        ImageDownloadLoadingDialog(
            show = showImageDownload,
            count = imageDownloadCount,
            onDismiss = { }
        )

        // The arguments are positional. The first lambda closes the dialog and requests a review.
        // The second closes it and opens the suggestion sheet. The third only closes it.
        FeedbackDialog(
            showFeedbackDialog,
            {
                showFeedbackDialog = false
                // LocalContext may be a non-Activity context; in that case the as? cast gives null
                // and the review request is skipped.
                val activity = context as? Activity
                if (activity != null) {
                    scope.launch { ReviewPrompter.requestReview(activity) }
                }
            },
            {
                showFeedbackDialog = false
                showSuggestionSheet = true
            },
            { showFeedbackDialog = false },
            analyticsViewModel
        )

        // Suggestion bottom sheet opened from the feedback dialog
        run {
            // Read on every recomposition of this block; with no signed-in user, the id falls back
            // to an empty string.
            val user = FirebaseAuth.getInstance().currentUser
            val userId = user?.uid ?: ""

            // Becomes visible only through the second feedback lambda, and its taskId is whatever
            // the download flow last stored. Submitting logs the text and closes the sheet.
            SuggestionBottomSheet(
                isVisible = showSuggestionSheet,
                taskId = currentTaskId.value,
                userId = userId,
                onDismiss = { showSuggestionSheet = false },
                onSubmitFeedback = { feedback ->
                    AppLogger.log { "\u7528\u6237\u53cd\u9988: $feedback" }
                    showSuggestionSheet = false
                }
            )
        }
    }

    /**
     * Shows one task as a card: a square image area with the result, a status overlay and an
     * unviewed badge, followed by the template name, a relative date and a download button. A tap
     * anywhere outside the name and the button calls onClick.
     */
    @Composable
    fun TaskGridItem(
        task: Task,
        onClick: () -> Unit,
        onLikeClick: () -> Unit,
        onDownloadClick: () -> Unit,
        modifier: Modifier = Modifier
    ) {
        val clipboardManager = LocalClipboardManager.current
        val context = LocalContext.current

        androidx.compose.foundation.layout.Column(
            modifier = modifier
                .fillMaxWidth()
                .clickable { onClick() },
            verticalArrangement = Arrangement.Top
        ) {
            // Image container
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1f)
                    .clip(MaterialTheme.shapes.large)
                    .background(MaterialTheme.colorScheme.surfaceVariant)
            ) {
                // The first match wins. SmartTaskImage needs status "2000" and a primary result
                // URL. Otherwise any getImageUrl() value is loaded with Coil. Only when both are
                // missing does a 32dp placeholder appear, with the raw status string as its
                // description.
                when {
                    task.task_info.status == "2000" && task.getPrimaryResultUrl() != null -> {
                        // Completed task
                        SmartTaskImage(
                            task = task,
                            modifier = Modifier.fillMaxSize()
                        )
                    }
                    task.getImageUrl() != null -> {
                        // Task has imageUrl - show it
                        AsyncImage(
                            model = task.getImageUrl(),
                            contentDescription = stringResource(R.string.task_result_image),
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.Crop
                        )
                    }
                    else -> {
                        Image(
                            painter = painterResource(id = R.drawable.default_image),
                            contentDescription = task.task_info.status,
                            modifier = Modifier.size(32.dp)
                        )
                    }
                }

                // Status Overlays
                when (task.task_info.status) {
                    "2010", "2020", "2030", "2040" -> {
                        // Show generating shimmer overlay for initiated/processing tasks
                        Box(modifier = Modifier.fillMaxSize()) {
                            // The four listed statuses get a shimmer over the whole image box,
                            // clipped to the same large shape, with the generating label pinned
                            // near the bottom.
                            GeneratingShimmerSkeleton(
                                modifier = Modifier.fillMaxSize(),
                                shape = MaterialTheme.shapes.large
                            )
                            // Shimmering "Generating..." text
                            ShimmeringText(
                                text = stringResource(R.string.generating),
                                modifier = Modifier
                                    .align(Alignment.BottomCenter)
                                    .padding(bottom = 16.dp)
                            )
                        }
                    }
                    else -> {
                        // Checked only for statuses outside the four listed codes. A matching
                        // status covers the image with an 84%-opaque surface, a tinted placeholder
                        // icon and the completed_with_error label.
                        if (TaskStatus.isErrorStatus(task.task_info.status)) {
                            Box(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .background(MaterialTheme.colorScheme.surface.copy(alpha = 0.84f))
                            ) {

                                androidx.compose.foundation.Image(
                                    painter = painterResource(id = R.drawable.default_image),
                                    contentDescription = stringResource(R.string.error_icon),
                                    modifier = Modifier
                                        .size(48.dp)
                                        .align(Alignment.Center),
                                    colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurface)
                                )
                                Text(
                                    text = stringResource(R.string.completed_with_error),
                                    color = MaterialTheme.colorScheme.onSurface,
                                    fontSize = 15.sp,
                                    lineHeight = 21.sp,
                                    modifier = Modifier
                                        .align(Alignment.BottomCenter)
                                        .padding(bottom = 16.dp)
                                )
                            }
                        }
                    }
                }

                // NEW badge when not viewed
                if (!task.is_viewed) {
                    // Declared after the image and overlays in the same Box, so the badge draws on
                    // top of them, offset 6dp from the top-left corner.
                    Box(
                        modifier = Modifier
                            .align(Alignment.TopStart)
                            .offset(x = 6.dp, y = 6.dp)
                            .background(Red, AppShapes.extended.cornerXSmall)
                            .padding(horizontal = 6.dp, vertical = 3.dp)
                    ) {

                        androidx.compose.material3.Text(
                            text = stringResource(R.string.works_badge_new),
                            color = PureWhite,
                            fontSize = 9.sp,
                            lineHeight = 9.sp,
                            fontWeight = FontWeight(700)
                        )
                    }
                }
            }

            // Bottom info
            androidx.compose.foundation.layout.Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(12.dp)
            ) {
                // template_info may be null, and so may the name; either way, the label falls back
                // to the creating_style string.
                val templateInfo: TemplateInfo? = task.task_info.template_info
                val templateName =  templateInfo?.template_name
                // Tapping the template name copies the task id
                Text(
                    text = templateName ?: stringResource(R.string.creating_style),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                    color = MaterialTheme.colorScheme.onSurface,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier.clickable {
                        // The name's own clickable takes taps on the name, so the card's onClick
                        // does not fire for them. The value copied is task_id, not the displayed
                        // name.
                        clipboardManager.setText(AnnotatedString(task.task_id))
                        Toast.makeText(context, context.getString(R.string.task_id_copied), Toast.LENGTH_SHORT).show()
                    }
                )

                Spacer(modifier = Modifier.height(4.dp))

                // SpaceBetween pushes the date to the left edge and the download button to the
                // right.
                androidx.compose.foundation.layout.Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Time ago
                    Text(
                        text = task.updated_at?.let { timestamp ->
                            // Convert Firestore Timestamp to milliseconds
                            val millis = timestamp.seconds * 1000L

                            // Only whole seconds of the timestamp are used, and both calendars use
                            // the device's default time zone, so day changes happen at local
                            // midnight. A null updated_at skips all of this and shows the
                            // error_time string.
                            val now = java.util.Calendar.getInstance()
                            val taskDate = java.util.Calendar.getInstance().apply {
                                timeInMillis = millis
                            }

                            // Calculate the difference in days
                            val daysDifference = when {
                                // In the same year, the gap is the difference of day-of-year
                                // numbers; for example, now on day 100 and task on day 98 gives 2.
                                now.get(java.util.Calendar.YEAR) == taskDate.get(java.util.Calendar.YEAR) -> {
                                    // Same year - simple subtraction using Day Of Year
                                    now.get(java.util.Calendar.DAY_OF_YEAR) - taskDate.get(java.util.Calendar.DAY_OF_YEAR)
                                }
                                else -> {
                                    // Different years - calculate total days
                                    val yearDiff = now.get(java.util.Calendar.YEAR) - taskDate.get(java.util.Calendar.YEAR)
                                    
                                    // Calculate days in previous years
                                    val prevYearsDays = (yearDiff - 1) * 365
                                    
                                    // Calculate days remaining in task year
                                    val remainingDaysInTaskYear = taskDate.getActualMaximum(java.util.Calendar.DAY_OF_YEAR) - taskDate.get(java.util.Calendar.DAY_OF_YEAR)
                                    
                                    // Add days elapsed in current year
                                    val daysInCurrentYear = now.get(java.util.Calendar.DAY_OF_YEAR)
                                    
                                    // Example: a task on day 364 of a 365-day year, viewed on day
                                    // 2 of the next year, gives yearDiff 1, prevYearsDays 0 and
                                    // remaining 365 - 364 = 1, so the total is 1 + 2 = 3. Each
                                    // full year in between adds 365.
                                    prevYearsDays + remainingDaysInTaskYear + daysInCurrentYear
                                }
                            }

                            when {
                                // A gap of 0 maps to today and 1 to yesterday, and 2 or 3 fill
                                // days_ago with the number. Anything else, including negative gaps
                                // from timestamps later than now, shows an absolute date.
                                daysDifference == 0 -> context.getString(R.string.today)
                                daysDifference == 1 -> context.getString(R.string.yesterday)
                                daysDifference in 2..3 -> context.getString(R.string.days_ago, daysDifference)
                                else -> {
                                    // The date pattern is formatted in the device's default
                                    // locale, and a new formatter is created each time this text
                                    // is computed.
                                    val sdf = java.text.SimpleDateFormat("MMM dd, yyyy", java.util.Locale.getDefault())
                                    sdf.format(java.util.Date(millis))
                                }
                            }
                        } ?: context.getString(R.string.error_time),
                        fontSize = 12.sp,
                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f)
                    )

                    androidx.compose.foundation.layout.Row(
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Download button
                        IconButton(
                            onClick = rememberDebouncedOnClick { onDownloadClick() },
                            modifier = Modifier.size(32.dp),
                            enabled = task.task_info.status == "2000"
                        ) {
                            // The button is enabled only when status equals "2000", and its click
                            // goes through rememberDebouncedOnClick before reaching
                            // onDownloadClick. The icon has no content description.
                            Image(
                                painter = painterResource(id = R.drawable.default_image),
                                contentDescription = null,

                            )
                        }
                    }
                }
            }
        }
    }
}
