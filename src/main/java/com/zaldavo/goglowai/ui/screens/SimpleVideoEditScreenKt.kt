/*
 * Shows a full-screen editor that prepares a chosen video, plays it and lets the user pick a trim
 * range before confirming. Preparation runs through a coordinator into an observable UI state, and
 * only the Ready state builds the player, trim control and buttons. When the player reports ready,
 * a polling effect reads its duration and a one-time effect sets the initial trim range. A second
 * loop then keeps the playhead inside that range and loops it back to the start. Trim gestures
 * pause playback while they are active, and confirm hands a source path plus the chosen start and
 * end in milliseconds to the caller while an overlay blocks input.
 */
@file:JvmName("SimpleVideoEditScreenKt")

package com.zaldavo.goglowai.ui.screens

import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.media3.exoplayer.ExoPlayer
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.ui.components.CachedVideoResizeMode
import com.zaldavo.goglowai.ui.components.CircleIconButton
import com.zaldavo.goglowai.ui.components.IndependentVideoItem
import com.zaldavo.goglowai.ui.components.StatusBarController
import com.zaldavo.goglowai.ui.theme.PureWhite
import com.zaldavo.goglowai.ui.viewmodels.AnalyticsViewModel
import kotlin.math.roundToInt
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * onConfirm receives the path to export, the trim start and the trim end, in that order. Its
 * default does nothing, and returnRoute is accepted but never read here.
 */
@Composable
fun SimpleVideoEditScreen(
    videoUri: String,
    @Suppress("UNUSED_PARAMETER") returnRoute: String,
    onBackClick: () -> Unit,
    analyticsViewModel: AnalyticsViewModel = hiltViewModel(),
    onConfirm: (String, Long, Long) -> Unit = { _, _, _ -> }
) {
    val context = LocalContext.current
    val mainScope = rememberCoroutineScope()
    // These strings are resolved during composition because exportFailedText is used inside the
    // confirm coroutine, where stringResource cannot be called.
    val exportFailedText = stringResource(R.string.video_export_failed)
    val confirmText = stringResource(R.string.confirm)
    val preparingText = stringResource(R.string.preparing_video)
    val prepareFailedText = stringResource(R.string.prepare_video_failed)
    val retryText = stringResource(R.string.retry)

    StatusBarController(false)

    // Keyed on Unit, so the page-show event is logged once each time the screen enters
    // composition, not on every recomposition.
    LaunchedEffect(Unit) {
        analyticsViewModel.logPageShow("视频选择-编辑")
    }

    // The coordinator is rebuilt only when the context changes, so a retry reuses the same
    // instance.
    val editSourceCoordinator = remember(context) { createSimpleVideoEditSourcePreparationCoordinator(context) }
    // Starts at 0 for each new videoUri. The Retry button increments it, which re-keys both the
    // state holder and the preparation effect below.
    var prepareRequestCounter by remember(videoUri) { mutableIntStateOf(0) }
    // Each new key pair creates a fresh Preparing(null) holder, so a retry shows the indeterminate
    // spinner immediately instead of the old Failed screen.
    val editSourceUiState = remember(videoUri, prepareRequestCounter) {
        mutableStateOf<EditSourceUiState>(EditSourceUiState.Preparing(null))
    }
    val uiState by editSourceUiState

    // Restarts, cancelling any earlier run, whenever the URI or the retry counter changes. The
    // preparation result is written into editSourceUiState, which drives the when-branch below.
    LaunchedEffect(videoUri, prepareRequestCounter) {
        prepareEditSource(editSourceCoordinator, videoUri, editSourceUiState)
    }

    // This is null in Preparing and Failed, and togglePlayPause uses it to ignore taps before the
    // source exists.
    val readyState = uiState as? EditSourceUiState.Ready
    // While the source is not ready, a placeholder key still resets the per-video state on each retry.
    val resolvedVideoUri = readyState?.resolvedVideoUri.orEmpty().ifBlank {
        "preparing:$videoUri:$prepareRequestCounter"
    }

    // Every per-video value below is keyed on resolvedVideoUri. The switch from the placeholder
    // key to the ready URI therefore resets duration, trim bounds, playhead and flags to their
    // starting values.
    var totalDurationMs by remember(resolvedVideoUri) { mutableLongStateOf(0L) }
    var trimStartMs by remember(resolvedVideoUri) { mutableLongStateOf(0L) }
    var trimEndMs by remember(resolvedVideoUri) { mutableLongStateOf(0L) }
    var currentPlaybackMs by remember(resolvedVideoUri) { mutableLongStateOf(0L) }
    // playerRef, isExporting and exportProgress have no key, so they survive a source change.
    // playerRef is cleared explicitly by the effect keyed on resolvedVideoUri.
    var playerRef by remember { mutableStateOf<ExoPlayer?>(null) }
    var isExporting by remember { mutableStateOf(false) }
    var exportProgress by remember { mutableFloatStateOf(0f) }
    // Starts as true so that onReady sets playWhenReady to true and the video autoplays once
    // loaded.
    var isPlaying by remember(resolvedVideoUri) { mutableStateOf(true) }
    var hasInitializedTrimRange by remember(resolvedVideoUri) { mutableStateOf(false) }
    // Stays true until the player calls onReady. While it is true, tap-to-toggle and the video
    // click area are disabled.
    var isVideoLoading by remember(resolvedVideoUri) { mutableStateOf(true) }
    var interactionMode by remember(resolvedVideoUri) { mutableStateOf(TrimInteractionMode.Idle) }

    // A player that is buffering while asked to play counts as playing. For example, isPlaying
    // false with playWhenReady and isLoading both true still yields true, so the UI does not
    // flicker to paused during buffering.
    fun syncPlayState(player: ExoPlayer?) {
        isPlaying = player?.isPlaying == true || (player?.playWhenReady == true && player?.isLoading == true)
    }

    // Pausing goes through playWhenReady and then re-reads the player, so isPlaying reflects the
    // player rather than an assumed value.
    fun pausePlaybackForInteraction() {
        val player = playerRef
        player?.playWhenReady = false
        syncPlayState(player)
    }

    // Playback is paused only when leaving Idle. Moving from one drag mode to another skips the
    // pause, and repeating the current mode is a no-op.
    fun onInteractionStart(mode: TrimInteractionMode) {
        if (interactionMode == mode) return
        if (interactionMode == TrimInteractionMode.Idle) {
            pausePlaybackForInteraction()
        }
        interactionMode = mode
    }

    // An end event for a mode that is not the active one is ignored. Ending returns to Idle, which
    // lets the trim loop resume clamping, but it does not restart playback.
    fun onInteractionEnd(mode: TrimInteractionMode) {
        if (interactionMode != mode) return
        interactionMode = TrimInteractionMode.Idle
    }

    // Drops the previous player when the source changes, so the effects keyed on playerRef stop
    // driving a player from the old video.
    LaunchedEffect(resolvedVideoUri) {
        playerRef = null
    }

    // Restarts whenever playerRef changes. While the player is null the duration reads as 0, so
    // the loop waits in 120 ms steps until a positive duration arrives or the range is already
    // initialized.
    LaunchedEffect(playerRef) {
        // Poll until the player reports a duration.
        while (isActive && (totalDurationMs <= 0L || !hasInitializedTrimRange)) {
            val duration = playerRef?.duration ?: 0L
            if (duration > 0L) {
                totalDurationMs = duration
                break
            }
            delay(120L)
        }
    }

    // Runs its body once per source, because hasInitializedTrimRange then stays true. It places
    // the playhead at the initial range start and starts playback there.
    LaunchedEffect(totalDurationMs) {
        if (totalDurationMs > 0L && !hasInitializedTrimRange) {
            val range = VideoTrimMath.initialRange(totalDurationMs)
            trimStartMs = range.startMs
            trimEndMs = range.endMs
            currentPlaybackMs = range.startMs
            hasInitializedTrimRange = true
            playerRef?.seekTo(range.startMs)
            playerRef?.playWhenReady = true
            syncPlayState(playerRef)
        }
    }

    // Restarted whenever the player, either trim bound or the interaction mode changes, so each
    // run reads current values. The loop exits as soon as playerRef becomes null.
    LaunchedEffect(playerRef, trimStartMs, trimEndMs, interactionMode) {
        // Keep the playhead inside the trim range and loop back to its start near the end.
        while (isActive) {
            val player = playerRef ?: break
            // The loop does nothing while a handle or the timeline is being dragged, or while the
            // range is empty. Both bounds are 0 before initialization, so it also waits for that.
            if (interactionMode == TrimInteractionMode.Idle && trimEndMs > trimStartMs) {
                // A negative position reported by the player is treated as 0 before clamping.
                val currentPosition = player.currentPosition.coerceAtLeast(0L)
                val clampedPosition = VideoTrimMath.clampPlayhead(
                    currentPosition,
                    trimStartMs,
                    trimEndMs,
                    totalDurationMs
                )
                if (currentPosition != clampedPosition) {
                    player.seekTo(clampedPosition)
                }
                currentPlaybackMs = clampedPosition

                // The loop jumps back 40 ms before the end to stay ahead of the 50 ms tick. With a
                // range of 1000–5000, a position of 4965 is at or past 4960, so playback seeks to
                // 1000 and keeps playing.
                if (clampedPosition >= trimEndMs - 40L) {
                    player.seekTo(trimStartMs)
                    currentPlaybackMs = trimStartMs
                }
                syncPlayState(player)
            }
            // Polls every 50 ms, which also sets how often currentPlaybackMs updates the timeline.
            delay(50L)
        }
    }

    // Taps do nothing until the source is ready, loaded and trimmed, and while exporting. Resuming
    // first clamps the stored playhead, so play always restarts inside the current range.
    fun togglePlayPause() {
        if (readyState == null || isExporting || isVideoLoading || !hasInitializedTrimRange) return
        val player = playerRef ?: return
        if (player.isPlaying || (player.playWhenReady && player.isLoading)) {
            player.playWhenReady = false
            syncPlayState(player)
        } else {
            val safePlayhead = VideoTrimMath.clampPlayhead(
                currentPlaybackMs,
                trimStartMs,
                trimEndMs,
                totalDurationMs
            )
            currentPlaybackMs = safePlayhead
            player.seekTo(safePlayhead)
            player.playWhenReady = true
            syncPlayState(player)
        }
    }

    // While exporting, the system back gesture is consumed and does nothing, so the screen cannot
    // be left mid-export.
    BackHandler {
        if (!isExporting) {
            onBackClick()
        }
    }

    // The outer Box lets the export overlay at the end stack over the whole column.
    Box(modifier = Modifier.fillMaxSize().background(Color.Black)) {
        Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top) {
            when (val state = uiState) {
                is EditSourceUiState.Preparing -> {
                    Box(
                        modifier = Modifier.fillMaxSize().windowInsetsPadding(WindowInsets.statusBars),
                        contentAlignment = Alignment.Center
                    ) {
                        Column(
                            verticalArrangement = Arrangement.spacedBy(12.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // The value is treated as a 0–100 percentage. For example, 45 draws
                            // the ring at 0.45 and the label ends in "45%". A null value shows an
                            // indeterminate spinner with the plain text.
                            val progress = state.progressPercent
                            if (progress != null) {
                                CircularProgressIndicator(
                                    progress = { (progress / 100f).coerceIn(0f, 1f) },
                                    color = PureWhite
                                )
                                Text(
                                    text = "$preparingText $progress%",
                                    color = PureWhite,
                                    style = MaterialTheme.typography.bodyLarge
                                )
                            } else {
                                CircularProgressIndicator(color = PureWhite)
                                Text(
                                    text = preparingText,
                                    color = PureWhite,
                                    style = MaterialTheme.typography.bodyLarge
                                )
                            }
                        }
                    }
                }

                EditSourceUiState.Failed -> {
                    Box(
                        modifier = Modifier.fillMaxSize().windowInsetsPadding(WindowInsets.statusBars),
                        contentAlignment = Alignment.Center
                    ) {
                        Column(
                            verticalArrangement = Arrangement.spacedBy(10.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Text(
                                text = prepareFailedText,
                                color = PureWhite,
                                style = MaterialTheme.typography.bodyLarge
                            )
                            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                                TextButton(onClick = onBackClick) {
                                    Text(stringResource(R.string.back), color = PureWhite)
                                }
                                // Incrementing the counter re-keys the state holder to Preparing
                                // and relaunches preparation.
                                TextButton(onClick = { prepareRequestCounter += 1 }) {
                                    Text(retryText, color = PureWhite)
                                }
                            }
                        }
                    }
                }

                is EditSourceUiState.Ready -> {
                    // weight(1f) gives the video all height not taken by the bottom controls. A
                    // tap toggles playback unless exporting or still loading.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                            .windowInsetsPadding(WindowInsets.statusBars)
                            .clickable(enabled = !isExporting && !isVideoLoading) { togglePlayPause() }
                    ) {
                        // onReady stores the player, clears loading and applies the current
                        // isPlaying. If the duration is not yet known, the polling effect keyed on
                        // playerRef picks it up.
                        IndependentVideoItem(
                            modifier = Modifier.fillMaxSize(),
                            videoUrl = state.resolvedVideoUri,
                            shouldPlay = isPlaying,
                            muted = false,
                            mode = CachedVideoResizeMode.FIT,
                            onReady = { exoPlayer ->
                                playerRef = exoPlayer
                                isVideoLoading = false
                                exoPlayer.playWhenReady = isPlaying
                                val duration = exoPlayer.duration
                                if (duration > 0L) {
                                    totalDurationMs = duration
                                }
                                syncPlayState(exoPlayer)
                            }
                        )
                        // The spinner covers the video area only until onReady fires.
                        if (isVideoLoading) {
                            CircularProgressIndicator(
                                modifier = Modifier.align(Alignment.Center),
                                color = PureWhite
                            )
                        }
                    }

                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .windowInsetsPadding(WindowInsets.navigationBars)
                            .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 32.dp),
                        verticalArrangement = Arrangement.spacedBy(26.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        SelectDurationHint()

                        // The arguments are positional: modifier, URI, duration, start, end,
                        // playhead, enabled, playing flag, then callbacks for toggle, interaction
                        // start/end, range change and seek. Controls are disabled during export.
                        VideoTrimControl(
                            Modifier
                                .fillMaxWidth()
                                .height(TIMELINE_TRACK_HEIGHT),
                            state.resolvedVideoUri,
                            totalDurationMs,
                            trimStartMs,
                            trimEndMs,
                            currentPlaybackMs,
                            !isExporting,
                            isPlaying,
                            { togglePlayPause() },
                            { mode, isStarting ->
                                if (isStarting) {
                                    // isStarting tells whether the gesture for this mode is
                                    // beginning or ending.
                                    onInteractionStart(mode)
                                } else {
                                    onInteractionEnd(mode)
                                }
                            },
                            { startMs, endMs, playheadMs ->
                                trimStartMs = startMs
                                trimEndMs = endMs
                                // The playhead is clamped against the new bounds from this
                                // callback, not the previous state values, so it cannot land
                                // outside a range that has just shrunk.
                                val clampedPosition = VideoTrimMath.clampPlayhead(
                                    playheadMs,
                                    startMs,
                                    endMs,
                                    totalDurationMs
                                )
                                currentPlaybackMs = clampedPosition
                                playerRef?.seekTo(clampedPosition)
                            },
                            { positionMs ->
                                if (isPlaying) {
                                    // Seeking on the timeline pauses playback, so the seek is not
                                    // undone by continued playback.
                                    pausePlaybackForInteraction()
                                }
                                // The seek target is clamped against the current trim range, so
                                // dragging past a handle stops at that handle.
                                val clampedPosition = VideoTrimMath.clampPlayhead(
                                    positionMs,
                                    trimStartMs,
                                    trimEndMs,
                                    totalDurationMs
                                )
                                currentPlaybackMs = clampedPosition
                                playerRef?.seekTo(clampedPosition)
                            }
                        )

                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Taps are ignored while exporting, matching the BackHandler.
                            CircleIconButton(
                                onClick = { if (!isExporting) onBackClick() },
                                icon = R.drawable.ic_back,
                                background = Color(if (isExporting) 0x30363636 else 0x52333333),
                                tint = PureWhite,
                                contentDescription = stringResource(R.string.back),
                                size = 44.dp
                            )
                            CircleIconButton(
                                onClick = {
                                    if (!isExporting) {
                                        analyticsViewModel.logElementClick("视频选择-编辑-确认", "视频选择-编辑")
                                        // The trim bounds are copied before launching, so the
                                        // coroutine uses the values from the moment of the tap.
                                        val startMs = trimStartMs
                                        val endMs = trimEndMs
                                        // Confirm passes the temporary input path, not the URI
                                        // being played.
                                        // A local source has no temporary copy; its own URI is
                                        // handed on then.
                                        val temporaryInputPath = state.temporaryInputPath ?: state.resolvedVideoUri
                                        // isExporting is set inside the coroutine. Any exception
                                        // from onConfirm shows a short toast, and finally clears
                                        // the flag on both success and failure.
                                        mainScope.launch {
                                            isExporting = true
                                            exportProgress = 0f
                                            try {
                                                onConfirm(temporaryInputPath, startMs, endMs)
                                            } catch (e: Exception) {
                                                Toast.makeText(context, exportFailedText, Toast.LENGTH_SHORT).show()
                                            } finally {
                                                isExporting = false
                                            }
                                        }
                                    }
                                },
                                icon = R.drawable.ic_confirm,
                                background = if (isExporting) Color(0x66FFFFFF) else PureWhite,
                                tint = Color.Black,
                                contentDescription = confirmText,
                                size = 44.dp,
                                iconSize = 36.dp
                            )
                        }
                    }
                }
            }
        }

        // Drawn after the column, so the dimmed overlay sits on top of the player and controls
        // while exporting.
        if (isExporting) {
            Box(
                modifier = Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.55f)),
                contentAlignment = Alignment.Center
            ) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Export progress is kept as a percentage (0..100).
                    CircularProgressIndicator(
                        progress = { (exportProgress / 100f).coerceIn(0f, 1f) },
                        color = PureWhite
                    )
                    // The progress is rounded to a whole percent before it is put into the
                    // message.
                    Text(
                        text = stringResource(R.string.exporting_video_with_progress, exportProgress.roundToInt()),
                        color = PureWhite,
                        style = MaterialTheme.typography.bodyLarge
                    )
                }
            }
        }
    }
}
