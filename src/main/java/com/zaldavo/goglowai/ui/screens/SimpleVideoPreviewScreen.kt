/*
 * Shows a full-screen preview of the video held as `previewPhoto` in `PhotoSelectorViewModel`,
 * with a progress bar, a selection checkbox and, when the selection calls for it, a Next button.
 * The player comes from `IndependentVideoItem` through `onReady`, and its duration, position and
 * playing flag are then copied into Compose state. They are copied both by a polling loop and
 * directly by the play, pause and drag callbacks, so the bar responds at once without waiting for
 * the next poll. Dragging the bar pauses playback, seeks as the finger moves, and restores the
 * earlier play state when the drag ends. `positionToProgress` and `progressToPositionMs` convert
 * between milliseconds and a 0..1 fraction.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.media3.exoplayer.ExoPlayer
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.data.PhotoSourceType
import com.zaldavo.goglowai.ui.components.CircleIconButton
import com.zaldavo.goglowai.ui.components.IndependentVideoItem
import com.zaldavo.goglowai.ui.components.InputNextButtonSection
import com.zaldavo.goglowai.ui.components.MiraSelectionCheckbox
import com.zaldavo.goglowai.ui.components.StatusBarController
import com.zaldavo.goglowai.ui.components.photo.PhotoSelectorViewModel
import com.zaldavo.goglowai.ui.theme.AppShapes
import com.zaldavo.goglowai.ui.theme.GrayedText
import com.zaldavo.goglowai.ui.theme.PhotoActionSheetBackground
import com.zaldavo.goglowai.ui.theme.PureWhite
import com.zaldavo.goglowai.ui.theme.StudioBlack
import com.zaldavo.goglowai.ui.viewmodels.AnalyticsViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * How often the sync loop reads the player, about 12 times a second, which is smooth enough for
 * the bar without reading on every frame.
 */
private const val VIDEO_PROGRESS_SYNC_INTERVAL_MS = 80L

/**
 * 简单视频预览页面
 * 播放选中的视频
 */
@Composable
fun SimpleVideoPreviewScreen(
    onBackClick: () -> Unit,
    onNextClick: () -> Unit,
    modifier: Modifier = Modifier,
    analyticsViewModel: AnalyticsViewModel = hiltViewModel(),
    photoSelectorViewModel: PhotoSelectorViewModel = hiltViewModel()
) {
    StatusBarController(false)

    // 获取选中的视频
    val uiState by photoSelectorViewModel.uiState.collectAsStateWithLifecycle()
    val previewVideo = uiState.previewPhoto

    // The handler is disabled, so it never intercepts system back, and this `onBackClick` call
    // does not run from it.
    BackHandler(enabled = false) {
        onBackClick()
    }
    
    // Until the view model has a preview item, only a spinner is shown, and the early return skips
    // every player and state setup below.
    if (previewVideo == null) {
        // 未选中视频，显示加载中
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(
                color = Color.White
            )
        }
        return
    }
    
    val previewState = photoSelectorViewModel.getPreviewState()
    val maxSelection = uiState.maxSelection
    val selectedCount = uiState.selectedItems.size
    // This is true when the selection is already full, for example with 3 of 3 selected.
    val canSelectMore = selectedCount >= maxSelection
    val showSelectorStyle = maxSelection > 1
    // With single selection, the Next sheet follows the checkbox state. With multiple selection,
    // it appears only once the selection is full.
    val isSelectedFlag = if (!showSelectorStyle) {
        previewState.isSelected
    } else {
        canSelectMore
    }
    // This is true when selecting this video would still leave the selection under the maximum.
    // With max 3 and 1 selected, (1+1) < 3, so checking the box goes back to the picker. With 2
    // selected, 3 < 3 is false, so the screen stays and the Next sheet appears.
    val showNextSpace = showSelectorStyle && (selectedCount + 1) < maxSelection
    // All player state is keyed on the video uri, so previewing a different video starts again
    // from zero with no player, and playback is requested by default.
    var player by remember(previewVideo.uri) { mutableStateOf<ExoPlayer?>(null) }
    var durationMs by remember(previewVideo.uri) { mutableLongStateOf(0L) }
    var positionMs by remember(previewVideo.uri) { mutableLongStateOf(0L) }
    // 期望的播放状态，传给播放器
    var playRequested by remember(previewVideo.uri) { mutableStateOf(true) }
    var isPlaying by remember(previewVideo.uri) { mutableStateOf(false) }
    var isDraggingProgress by remember(previewVideo.uri) { mutableStateOf(false) }
    // 拖动进度前是否在播放，拖动结束后恢复
    var resumeAfterDrag by remember(previewVideo.uri) { mutableStateOf(false) }
    // This covers the video until `onReady` first fires.
    var showPlayOverlay by remember(previewVideo.uri) { mutableStateOf(true) }
    val startPlayText = stringResource(R.string.start_play)

    // With a `Unit` key, the page-show event is logged once each time this screen enters
    // composition, not on recomposition.
    LaunchedEffect(Unit) {
        // 事件：视频选择-详情 页面展示
        analyticsViewModel.logPageShow("视频选择-详情")
    }
    
    // 同步播放器状态
    LaunchedEffect(player, isDraggingProgress) {
        // The loop restarts whenever the player or the drag flag changes, so it always reads the
        // current player and sees the current drag state.
        while (isActive) {
            val currentPlayer = player
            if (currentPlayer != null) {
                val duration = currentPlayer.duration
                // Only a positive duration is accepted. A zero or negative value leaves the
                // previous duration and position in place, and the bar stays disabled while
                // `durationMs` is 0.
                if (duration > 0L) {
                    durationMs = duration
                    // While dragging, the position is not overwritten, so the bar follows the
                    // finger and does not jump back to the player's last position.
                    if (!isDraggingProgress) {
                        positionMs = currentPlayer.currentPosition.coerceIn(0L, duration)
                    }
                }
                isPlaying = currentPlayer.isPlaying
            }
            // `delay` is also where cancellation takes effect once the keys change or the screen
            // leaves composition.
            delay(VIDEO_PROGRESS_SYNC_INTERVAL_MS)
        }
    }

    Box(
        modifier = modifier
            .fillMaxSize()
            .background(Color.Black),
        contentAlignment = Alignment.TopStart
    ) {
        // 视频播放器
        IndependentVideoItem(
            modifier = Modifier
                .fillMaxSize()
                .navigationBarsPadding(),
            videoUrl = previewVideo.uri.toString(),
            shouldPlay = playRequested,
            loop = true,
            muted = false,
            onReady = { exoPlayer ->
                player = exoPlayer
                showPlayOverlay = false
                val duration = exoPlayer.duration
                if (duration > 0L) {
                    // This seeds the bar right away, so it does not wait up to one poll interval
                    // after the player becomes ready.
                    durationMs = duration
                    positionMs = exoPlayer.currentPosition.coerceIn(0L, duration)
                }
                isPlaying = exoPlayer.isPlaying
            }
        )

        // The spinner stays until the player reports ready, after which `showPlayOverlay` remains
        // false for this uri.
        if (showPlayOverlay) {
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center),
                color = Color.White
            )
        }
        
        // 关闭按钮
        CircleIconButton(
            onClick = onBackClick,
            modifier = Modifier
                .align(Alignment.TopStart)
                .windowInsetsPadding(WindowInsets.systemBars)
                .padding(8.dp),
            background = Color(0x7A4D4965),
            tint = PureWhite,
            contentDescription = stringResource(R.string.close),
        )
        
        // When the Next sheet is shown, the sheet applies the navigation-bar inset itself, so its
        // background extends behind the bar. Only without the sheet does this column take the
        // inset.
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .then(if (isSelectedFlag) Modifier else Modifier.windowInsetsPadding(WindowInsets.navigationBars)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Column(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Each callback returns early until a player exists. `onTogglePlay` reads the
                // player's own `isPlaying` flag rather than the state copy, so it still flips
                // correctly between polls. It also updates `playRequested`, keeping the
                // `shouldPlay` argument in line with what the player was told. `onDragStart`
                // records `resumeAfterDrag` from `isPlaying` or `playWhenReady`, which includes a
                // player that is buffering with play requested. `onDragEnd` clears the drag flag
                // before the null check, so polling of the position resumes even without a player.
                VideoPreviewProgressControl(
                    progress = positionToProgress(positionMs, durationMs),
                    playing = isPlaying,
                    enabled = player != null && durationMs > 0L,
                    label = startPlayText,
                    onTogglePlay = {
                        val exoPlayer = player ?: return@VideoPreviewProgressControl
                        val nextPlaying = !exoPlayer.isPlaying
                        playRequested = nextPlaying
                        exoPlayer.playWhenReady = nextPlaying
                        isPlaying = nextPlaying
                    },
                    onDragStart = {
                        val exoPlayer = player ?: return@VideoPreviewProgressControl
                        resumeAfterDrag = exoPlayer.isPlaying || exoPlayer.playWhenReady
                        isDraggingProgress = true
                        playRequested = false
                        exoPlayer.playWhenReady = false
                        isPlaying = false
                    },
                    onProgressDrag = { progress ->
                        val exoPlayer = player ?: return@VideoPreviewProgressControl
                        val target = progressToPositionMs(progress, durationMs)
                        positionMs = target
                        exoPlayer.seekTo(target)
                    },
                    onDragEnd = {
                        isDraggingProgress = false
                        val exoPlayer = player ?: return@VideoPreviewProgressControl
                        playRequested = resumeAfterDrag
                        exoPlayer.playWhenReady = resumeAfterDrag
                        isPlaying = resumeAfterDrag
                    },
                )
                // This gap separates the progress bar from the confirmation row below it.
                Spacer(Modifier.height(12.dp))
                Row (
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .background(Color(0x7A4D4965), MaterialTheme.shapes.medium)
                        .padding(10.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    Text(
                        text = stringResource(R.string.make_sure_select_video),
                        style = TextStyle(color = Color.White, fontSize = 15.sp, lineHeight = 21.sp),
                    )
                    Spacer(Modifier.width(16.dp))
                    // The click handler uses `previewState` and `showNextSpace` from this
                    // composition, meaning the counts from before the click.
                    MiraSelectionCheckbox(
                        checked = previewState.isSelected,
                        onClick = {
                            if (previewState.isSelected) {
                                // Unchecking never navigates away, so the user stays on the
                                // preview.
                                photoSelectorViewModel.deselectPhoto(previewVideo)
                            } else {
                                // After a selection that leaves room for more, the screen goes
                                // straight back to the picker so the next video can be chosen.
                                photoSelectorViewModel.selectPhoto(previewVideo, PhotoSourceType.CAMERA_ROLL, null, -1)
                                if (showNextSpace) {
                                    onBackClick()
                                }
                            }
                        },
                    )

                }
            }
            Spacer(Modifier.height(16.dp))

            // The Next sheet appears under the same condition that removes the column's
            // navigation-bar padding.
            if (isSelectedFlag) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            color = PhotoActionSheetBackground,
                            shape = AppShapes.extended.sheetTop,
                        )
                        .windowInsetsPadding(WindowInsets.navigationBars),
                ) {
                    // The click is logged before navigating, so the event is recorded even if
                    // navigation removes this screen.
                    InputNextButtonSection(
                        onInputNextClick = {
                            // 事件：视频选择-详情-下一步
                            analyticsViewModel.logElementClick(
                                "视频选择-详情-下一步",
                                "视频选择-详情"
                            )
                            onNextClick()
                        },
                    )
                }
            }
        }
    }
}

/**
 * Draws a pause icon of two rounded bars while `playing`, and otherwise the white play bitmap
 * tinted to the same colour. Both are dimmed to 52% alpha when disabled. In the 24dp box used
 * here, the bars start at (24 - 16) / 2 = 4dp from the top and cover x 6–10dp and 14–18dp, which
 * centres them around 12dp. The bitmap is stretched to the canvas size in pixels.
 */
@Composable
private fun VideoPreviewPlayPauseIcon(
    playing: Boolean,
    enabled: Boolean,
    modifier: Modifier = Modifier,
) {
    val iconColor = PureWhite.copy(alpha = if (enabled) 1f else 0.52f)
    // 播放图标
    val playImageBitmap: ImageBitmap = ImageBitmap.imageResource(id = R.drawable.play_icon_white)
    Canvas(modifier = modifier) {
        if (playing) {
            val barWidth = 4.dp.toPx()
            val barHeight = 16.dp.toPx()
            val startY = (size.height - barHeight) / 2f
            val radius = 9.dp.toPx()
            drawRoundRect(
                color = iconColor,
                topLeft = Offset(6.dp.toPx(), startY),
                size = Size(barWidth, barHeight),
                cornerRadius = CornerRadius(radius, radius),
            )
            drawRoundRect(
                color = iconColor,
                topLeft = Offset(14.dp.toPx(), startY),
                size = Size(barWidth, barHeight),
                cornerRadius = CornerRadius(radius, radius),
            )
        } else {
            drawImage(
                image = playImageBitmap,
                dstOffset = IntOffset.Zero,
                dstSize = IntSize(size.width.toInt(), size.height.toInt()),
                colorFilter = ColorFilter.tint(iconColor),
            )
        }
    }
}

/**
 * Renders a pill-shaped row holding the play/pause icon and a draggable progress track. Touch
 * positions are turned into 0..1 fractions using the measured track width. Drag callbacks are
 * passed through in the order start, then an immediate jump to the touch point, then each move,
 * then end. A cancelled drag is handled the same as a finished one, so playback is restored either
 * way.
 */
@Composable
private fun VideoPreviewProgressControl(
    progress: Float,
    playing: Boolean,
    enabled: Boolean,
    label: String,
    onTogglePlay: () -> Unit,
    onDragStart: () -> Unit,
    onProgressDrag: (Float) -> Unit,
    onDragEnd: () -> Unit,
) {
    // The track's measured pixel size, needed to turn touch x positions into fractions.
    var trackSize by remember { mutableStateOf(IntSize.Zero) }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(AppShapes.extended.pill)
            .background(StudioBlack)
            .padding(horizontal = 16.dp, vertical = 10.dp)
            .semantics {
                // The same label is used whether the video is playing or paused.
                contentDescription = label
            },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // Taps are ignored while disabled, which is until the player is ready with a positive
        // duration.
        VideoPreviewPlayPauseIcon(
            playing = playing,
            enabled = enabled,
            modifier = Modifier
                .size(24.dp)
                .clickable(enabled = enabled, onClick = onTogglePlay),
        )
        Spacer(Modifier.width(16.dp))

        // The track's touch area is the full 24dp height, while the visible bar is only 6dp,
        // making it easier to grab.
        Box(
            modifier = Modifier
                .weight(1f)
                .height(24.dp)
                .onSizeChanged { size ->
                    trackSize = size
                }
                .pointerInput(enabled, trackSize) {
                    // The touch x is divided by the track width and clamped to the bar. With a
                    // 300px track, x = 75 gives 0.25, and a finger dragged left of the track gives
                    // 0.
                    fun progressOf(x: Float): Float = (x / trackSize.width).coerceIn(0f, 1f)

                    // The pointer block restarts when `enabled` or the width changes. Until the
                    // first layout gives a non-zero width, no detector is installed, which avoids
                    // dividing by zero in `progressOf`.
                    if (enabled && trackSize.width > 0) {
                        // Each move event is consumed, so enclosing gesture handlers do not also
                        // react to the drag.
                        detectDragGestures(
                            onDragStart = { offset ->
                                onDragStart()
                                onProgressDrag(progressOf(offset.x))
                            },
                            onDragEnd = onDragEnd,
                            onDragCancel = onDragEnd,
                            onDrag = { change, _ ->
                                change.consume()
                                onProgressDrag(progressOf(change.position.x))
                            },
                        )
                    }
                },
            contentAlignment = Alignment.Center,
        ) {
            // The grey full-width rail, with the white played part drawn over it from the left.
            Box(
                modifier = Modifier
                    .height(6.dp)
                    .fillMaxWidth()
                    .clip(AppShapes.extended.pill)
                    .background(GrayedText),
            ) {
                // The fill width is the played fraction of the rail, clamped so an out-of-range
                // value cannot overflow or go negative.
                Box(
                    modifier = Modifier
                        .fillMaxWidth(progress.coerceIn(0f, 1f))
                        .height(6.dp)
                        .clip(AppShapes.extended.pill)
                        .background(PureWhite),
                )
            }
        }
    }
}

/**
 * Converts a position to a 0..1 fraction for the bar, for example 15000 ms of 60000 ms gives 0.25.
 * A duration of zero or less gives 0, so there is never a division by zero.
 */
private fun positionToProgress(positionMs: Long, durationMs: Long): Float {
    if (durationMs <= 0L) return 0f
    return (positionMs.toFloat() / durationMs.toFloat()).coerceIn(0f, 1f)
}

/**
 * Converts a drag fraction back to milliseconds, for example 0.25 of 60000 ms gives 15000. The
 * result is clamped both before and after conversion, so `seekTo` always gets a value in
 * 0..duration. A non-positive duration gives 0.
 */
private fun progressToPositionMs(progress: Float, durationMs: Long): Long {
    if (durationMs <= 0L) return 0L
    return (progress.coerceIn(0f, 1f) * durationMs).toLong().coerceIn(0L, durationMs)
}
