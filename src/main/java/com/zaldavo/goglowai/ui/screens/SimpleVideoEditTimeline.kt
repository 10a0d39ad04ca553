/*
 * Renders a video trim bar made of a play/pause button and a thumbnail timeline, with a touch
 * strip that holds start, end and playhead as fractions from 0 to 1 of the duration. Parent values
 * in milliseconds are clamped, divided by the duration and pushed into the touchbar state. User
 * drags come back as fractions, are multiplied back into milliseconds, clamped through
 * VideoTrimMath and reported through onRangeChange or onPlayheadChange. A syncingFromParent flag
 * is raised around these pushes, and the drag-handling effect returns early while it reads true.
 * The touchbar's focus flags are also mapped to a TrimInteractionMode, whose begin and end are
 * reported through onDragInteractionChange.
 */
package com.zaldavo.goglowai.ui.screens

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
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
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.ui.components.video.trim.Touchbar
import com.zaldavo.goglowai.ui.components.video.trim.rememberTouchbarState
import com.zaldavo.goglowai.ui.theme.Brand
import com.zaldavo.goglowai.ui.theme.PureWhite
import com.zaldavo.goglowai.ui.theme.SatOver
import kotlin.math.abs
import kotlin.math.roundToLong

/**
 * Centred one-line hint built from three string resources: a grey prefix, an emphasised middle
 * part and a grey suffix, all on one vertical centre line.
 */
@Composable
fun SelectDurationHint() {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Prefix and suffix share grey, 15sp bold and 21sp line height, so only the middle text
        // stands out.
        Text(
            stringResource(R.string.simple_video_select_duration_prefix),
            color = Color(0xFF828282),
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 21.sp
        )
        // 中间一段：白色、字号更大，作为强调。
        Text(
            stringResource(R.string.simple_video_select_duration_pick),
            modifier = Modifier.padding(horizontal = 4.dp),
            color = PureWhite,
            fontSize = 17.sp,
            fontWeight = FontWeight.Medium,
            lineHeight = 24.sp
        )
        Text(
            stringResource(R.string.simple_video_select_duration_suffix),
            color = Color(0xFF828282),
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 21.sp
        )
    }
}

/**
 * Draws the play/pause glyph on a 24dp canvas; the bitmap is only used in the not-playing branch
 * of the draw helper.
 */
@Composable
private fun TimelinePlayPauseIcon(isPlaying: Boolean) {
    val bmp = ImageBitmap.imageResource(R.drawable.ico_minus)
    Canvas(modifier = Modifier.size(24.dp)) {
        drawTimelinePlayPauseIcon(isPlaying, bmp)
    }
}

// 播放中画两条圆角竖线（暂停），否则把图标着色后铺满画布。
private fun DrawScope.drawTimelinePlayPauseIcon(isPlaying: Boolean, bmp: ImageBitmap) {
    // While playing, two 4dp by 16dp bars are drawn. On the 24dp canvas, gap = (24 - 16) / 2 = 4dp
    // from the top, so the bars are centred vertically.
    if (isPlaying) {
        val barW = 4.dp.toPx()
        val barH = 16.dp.toPx()
        val gap = (size.height - barH) / 2f
        // The left bar spans x 6–10dp and the right bar spans 14–18dp. This leaves 4dp between
        // them and 6dp on each side, so the pair is centred horizontally.
        drawRoundRect(
            color = PureWhite,
            topLeft = Offset(6.dp.toPx(), gap),
            size = Size(barW, barH),
            cornerRadius = CornerRadius(9.dp.toPx(), 9.dp.toPx())
        )
        drawRoundRect(
            color = PureWhite,
            topLeft = Offset(14.dp.toPx(), gap),
            size = Size(barW, barH),
            cornerRadius = CornerRadius(9.dp.toPx(), 9.dp.toPx())
        )
    } else {
        // Scales the bitmap to the full canvas size and tints it white, whatever the bitmap's own
        // colours.
        drawImage(bmp, dstSize = IntSize(size.width.toInt(), size.height.toInt()), colorFilter = ColorFilter.tint(PureWhite))
    }
}

/**
 * Lays out a fixed 52dp button cell and a timeline that takes the rest of the width, 2dp apart.
 * The button rounds only its left corners and the timeline only its right corners, so together
 * they read as one rounded track of TIMELINE_TRACK_HEIGHT.
 */
@Composable
fun VideoTrimControl(
    modifier: Modifier,
    videoUri: String,
    durationMs: Long,
    startMs: Long,
    endMs: Long,
    playheadMs: Long,
    enabled: Boolean,
    isPlaying: Boolean,
    onPlayPauseClick: () -> Unit,
    onDragInteractionChange: (TrimInteractionMode, Boolean) -> Unit,
    onRangeChange: (startMs: Long, endMs: Long, focusMs: Long) -> Unit,
    onPlayheadChange: (timeMs: Long) -> Unit
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The click is ignored when enabled is false; the icon still reflects isPlaying.
        Box(
            modifier = Modifier
                .width(52.dp)
                .height(TIMELINE_TRACK_HEIGHT)
                .clip(
                    RoundedCornerShape(
                        topStart = 12.dp,
                        topEnd = 0.dp,
                        bottomEnd = 0.dp,
                        bottomStart = 12.dp
                    )
                )
                .background(Color(0x7A4D4D4D))
                .clickable(enabled = enabled) { onPlayPauseClick() },
            contentAlignment = Alignment.Center
        ) { TimelinePlayPauseIcon(isPlaying = isPlaying) }

        Box(
            modifier = Modifier
                .weight(1f)
                .height(TIMELINE_TRACK_HEIGHT)
                .clip(
                    RoundedCornerShape(
                        topStart = 0.dp,
                        topEnd = 12.dp,
                        bottomEnd = 12.dp,
                        bottomStart = 0.dp
                    )
                )
                .background(Color(0x7A4D4D4D))
        ) {
            // Every value and callback passes straight through; clamping and conversion happen
            // inside VideoTrimTimeline.
            VideoTrimTimeline(
                modifier = Modifier.fillMaxSize(),
                videoUri = videoUri,
                durationMs = durationMs,
                startMs = startMs,
                endMs = endMs,
                playheadMs = playheadMs,
                enabled = enabled,
                isPlaying = isPlaying,
                onDragInteractionChange = onDragInteractionChange,
                onRangeChange = onRangeChange,
                onPlayheadChange = onPlayheadChange
            )
        }
    }
}

/**
 * Keeps a Touchbar in step with parent-owned times in both directions. It pushes parent values in,
 * turns drags into clamped millisecond callbacks, and reports which part is being dragged.
 */
@Composable
private fun VideoTrimTimeline(
    modifier: Modifier,
    videoUri: String,
    durationMs: Long,
    startMs: Long,
    endMs: Long,
    playheadMs: Long,
    enabled: Boolean,
    isPlaying: Boolean,
    onDragInteractionChange: (TrimInteractionMode, Boolean) -> Unit,
    onRangeChange: (startMs: Long, endMs: Long, focusMs: Long) -> Unit,
    onPlayheadChange: (timeMs: Long) -> Unit
) {
    val density = LocalDensity.current
    // The clamps run in order so the end can never precede the start. For example, duration 10000,
    // start 12000 and end 5000 become start 10000 and end 10000.
    val safeDurationMs = durationMs.coerceAtLeast(0L)
    val safeStartMs = startMs.coerceIn(0L, safeDurationMs)
    val safeEndMs = endMs.coerceIn(safeStartMs, safeDurationMs)
    val safePlayheadMs = VideoTrimMath.clampPlayhead(
        playheadMs, safeStartMs, safeEndMs, safeDurationMs
    )
    // Requests TIMELINE_THUMBNAIL_COUNT frames spread over the clamped duration; these frames are
    // handed to the touchbar as its background.
    val thumbnails = rememberTimelineFrames(
        videoUri = videoUri,
        durationMs = safeDurationMs,
        frameCount = TIMELINE_THUMBNAIL_COUNT
    )
    // The touchbar is disabled when the control is disabled or when the duration is zero, since
    // there is no range to pick.
    val touchbarState = rememberTouchbarState(enabled && safeDurationMs > 0L)
    var syncingFromParent by remember { mutableStateOf(false) }
    // Holds the last mode reported through onDragInteractionChange, so begin and end calls stay
    // paired.
    var currentInteractionMode by remember { mutableStateOf(TrimInteractionMode.Idle) }
    // 帧列表变化时把缩略图同步给 touchbar 作为背景。
    LaunchedEffect(touchbarState, thumbnails) {
        touchbarState.notifyBackgroundFrames(thumbnails.map { it.bitmap })
    }
    // 离开 composition 时清掉 touchbar 的背景。
    DisposableEffect(touchbarState) {
        // Both background slots are cleared on dispose, so the touchbar state keeps no bitmaps
        // from this timeline.
        onDispose { touchbarState.notifyBackground(null); touchbarState.notifyBackgroundFrames(emptyList()) }
    }

    // Parent-to-touchbar push, rerun whenever a clamped parent value or enabled changes.
    LaunchedEffect(
        safeDurationMs,
        safeStartMs,
        safeEndMs,
        safePlayheadMs,
        enabled,
    ) {
        // With zero duration there is nothing to divide by, so the bar is reset to the full span
        // with the playhead at 0.
        if (safeDurationMs <= 0L) {
            syncingFromParent = true
            touchbarState.notify(0f, 1f, 0f)
            syncingFromParent = false
            return@LaunchedEffect
        }
        // Example: duration 20000 and start 5000 give x = 0.25.
        val expectedX = (safeStartMs.toFloat() / safeDurationMs.toFloat())
        val expectedY = (safeEndMs.toFloat() / safeDurationMs.toFloat())
        val expectedZ = (safePlayheadMs.toFloat() / safeDurationMs.toFloat())
        // The push happens only if some fraction differs by more than 0.0005, which is 10ms on a
        // 20000ms video. This skips the tiny gaps left by rounding milliseconds back from a drag.
        if (
            abs(touchbarState.x - expectedX) > 0.0005f ||
            abs(touchbarState.y - expectedY) > 0.0005f ||
            abs(touchbarState.z - expectedZ) > 0.0005f
        ) {
            syncingFromParent = true
            touchbarState.notify(
                start = expectedX.coerceIn(0f, 1f),
                end = expectedY.coerceIn(0f, 1f),
                playhead = expectedZ.coerceIn(0f, 1f)
            )
            syncingFromParent = false
        }
    }

    // Turns the touchbar's focus flags into one interaction mode. Both edges focused means the
    // whole range is being moved, and edge focus takes priority over playhead focus.
    LaunchedEffect(
        touchbarState.isXFocus,
        touchbarState.isYFocus,
        touchbarState.isZFocus
    ) {
        val nextMode = when {
            touchbarState.isXFocus && touchbarState.isYFocus -> TrimInteractionMode.DraggingRange
            touchbarState.isXFocus -> TrimInteractionMode.DraggingStart
            touchbarState.isYFocus -> TrimInteractionMode.DraggingEnd
            touchbarState.isZFocus -> TrimInteractionMode.DraggingPlayhead
            else -> TrimInteractionMode.Idle
        }
        // An unchanged mode sends no callbacks.
        if (nextMode == currentInteractionMode) return@LaunchedEffect

        // The old mode is ended before the new one begins. For example, Start to Range sends
        // (DraggingStart, false) and then (DraggingRange, true).
        if (currentInteractionMode != TrimInteractionMode.Idle) {
            onDragInteractionChange(currentInteractionMode, false)
        }
        if (nextMode != TrimInteractionMode.Idle) {
            onDragInteractionChange(nextMode, true)
        }
        currentInteractionMode = nextMode
    }

    // Touchbar-to-parent path, rerun when a fraction, the duration, enabled or the sync flag
    // changes.
    LaunchedEffect(
        touchbarState.x,
        touchbarState.y,
        touchbarState.z,
        safeDurationMs,
        enabled,
        syncingFromParent
    ) {
        // Writes the clamped result back into the touchbar when the raw drag went somewhere
        // clamping disallowed, so the handles settle on the permitted position. It uses the same
        // 0.0005 threshold and sync flag as the push effect.
        fun syncTouchbarTo(
            targetStartMs: Long,
            targetEndMs: Long,
            targetPlayheadMs: Long
        ) {
            val durationBase = safeDurationMs.toFloat()
            val targetX = (targetStartMs.toFloat() / durationBase)
            val targetY = (targetEndMs.toFloat() / durationBase)
            val targetZ = (targetPlayheadMs.toFloat() / durationBase)
            if (
                abs(touchbarState.x - targetX) > 0.0005f ||
                abs(touchbarState.y - targetY) > 0.0005f ||
                abs(touchbarState.z - targetZ) > 0.0005f
            ) {
                syncingFromParent = true
                touchbarState.notify(
                    start = targetX.coerceIn(0f, 1f),
                    end = targetY.coerceIn(0f, 1f),
                    playhead = targetZ.coerceIn(0f, 1f)
                )
                syncingFromParent = false
            }
        }
        if (!enabled) return@LaunchedEffect
        if (safeDurationMs <= 0L) return@LaunchedEffect
        if (syncingFromParent) return@LaunchedEffect

        // Example: x = 0.3 on a 20000ms video gives draggedStart = 6000.
        val draggedStart = (touchbarState.x * safeDurationMs).roundToLong()
        val draggedEnd = (touchbarState.y * safeDurationMs).roundToLong()
        val draggedPlayhead = (touchbarState.z * safeDurationMs).roundToLong()

        // Whole-range drag: the shift is the start handle's movement. The playhead keeps its
        // distance from the start, so if start 2000 moves to 4000 and the playhead was at 3000,
        // the raw playhead becomes 4000 + (3000 - 2000) = 5000 before clamping into the moved
        // range.
        if (touchbarState.isXFocus && touchbarState.isYFocus) {
            val movedRange = VideoTrimMath.shiftRange(
                startMs = safeStartMs,
                endMs = safeEndMs,
                deltaMs = draggedStart - safeStartMs,
                durationMs = safeDurationMs
            )
            val playheadOffsetMs = safePlayheadMs - safeStartMs
            val movedPlayhead = VideoTrimMath.clampPlayhead(
                rawPlayheadMs = movedRange.startMs + playheadOffsetMs,
                startMs = movedRange.startMs,
                endMs = movedRange.endMs,
                durationMs = safeDurationMs
            )
            syncTouchbarTo(movedRange.startMs, movedRange.endMs, movedPlayhead)
            // The callback fires only when start, end or playhead actually changed, so a drag that
            // clamping fully cancels reports nothing.
            if (
                movedRange.startMs != safeStartMs ||
                movedRange.endMs != safeEndMs ||
                movedPlayhead != safePlayheadMs
            ) {
                onRangeChange(
                    movedRange.startMs,
                    movedRange.endMs,
                    movedPlayhead
                )
            }
            return@LaunchedEffect
        }

        // With neither edge focused, any change counts as a playhead move. Only onPlayheadChange
        // fires, and only for a new clamped value.
        if (!touchbarState.isXFocus && !touchbarState.isYFocus) {
            val clampedPlayhead = VideoTrimMath.clampPlayhead(
                rawPlayheadMs = draggedPlayhead,
                startMs = safeStartMs,
                endMs = safeEndMs,
                durationMs = safeDurationMs
            )
            if (clampedPlayhead != safePlayheadMs) {
                onPlayheadChange(clampedPlayhead)
            }
            return@LaunchedEffect
        }

        // Single-edge drag: the opposite edge stays at the parent's value while the dragged edge
        // is clamped against it and the duration.
        val rangeResult: TrimRange = if (touchbarState.isXFocus) {
            VideoTrimMath.clampStartDrag(draggedStart, safeEndMs, safeDurationMs)
        } else {
            VideoTrimMath.clampEndDrag(draggedEnd, safeStartMs, safeDurationMs)
        }
        // The parent's current playhead, not the touchbar's, is clamped into the new range, so it
        // is pushed along when an edge passes it.
        val clampedPlayhead = VideoTrimMath.clampPlayhead(
            rawPlayheadMs = safePlayheadMs,
            startMs = rangeResult.startMs,
            endMs = rangeResult.endMs,
            durationMs = safeDurationMs
        )
        syncTouchbarTo(rangeResult.startMs, rangeResult.endMs, clampedPlayhead)
        // A playhead moved only by clamping reaches the touchbar through syncTouchbarTo, but
        // onRangeChange fires only when the range itself changed.
        if (rangeResult.startMs != safeStartMs || rangeResult.endMs != safeEndMs) {
            // 第三个参数是正在拖动的那一端的位置。
            val focusMs = if (touchbarState.isYFocus) rangeResult.endMs else rangeResult.startMs
            onRangeChange(rangeResult.startMs, rangeResult.endMs, focusMs)
        }
    }

    // 已经在外层 Box 处理了圆角和背景，VideoTrimTimeline 只负责几何与手势
    Touchbar(
        modifier = modifier,
        state = touchbarState,
        height = TIMELINE_HEIGHT,
        // Start/end handles 12dp wide, joined by 6dp bars; the playhead knob is 24dp square.
        barWidth = with(density) { 6.dp.toPx() },
        indicatorWidth = with(density) { 24.dp.toPx() },
        indicatorHeight = with(density) { 24.dp.toPx() },
        edgeWidth = with(density) { 12.dp.toPx() },
        edgeColor = Brand,
        activeEdgeColor = Brand,
        outsideSelectionOverlayColor = SatOver,
        indicatorColor = PureWhite.copy(alpha = if (isPlaying) 1f else 0.85f),
        activeIndicatorColor = PureWhite,
        enabled = enabled,
        showOverlay = true
    )
}

/**
 * Number of thumbnails requested for the timeline background.
 */
const val TIMELINE_THUMBNAIL_COUNT = 8
val TIMELINE_HEIGHT = 52.dp
/**
 * Both boxes in VideoTrimControl use this height, so the button cell always matches the timeline's
 * 52dp height.
 */
val TIMELINE_TRACK_HEIGHT = TIMELINE_HEIGHT
