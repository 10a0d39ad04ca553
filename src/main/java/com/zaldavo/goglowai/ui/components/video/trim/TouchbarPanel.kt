/*
 * Turns taps and horizontal drags over a track into updates of a TouchbarState, treating its x..y
 * range and its z value as fractions from 0 to 1. Both pointer handlers use the same mapping: the
 * track width minus one handle width (half a handle inset at each edge) becomes the 0..1 span. The
 * tap handler moves z inside the range. The drag handler picks a target when the drag starts and
 * applies each movement to x, y, z or the whole range through notify. It clears the focus flags
 * when the drag ends or is cancelled. visualZ gives the inset position of z that drag hit-testing
 * compares against.
 */
package com.zaldavo.goglowai.ui.components.video.trim

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.util.lerp
import com.zaldavo.goglowai.ui.components.video.trim.locals.LocalInfos
import kotlin.math.abs

// Extra sensitivity applied when dragging the start or end handle.
private const val TRIM_RESIZE_DRAG_SENSITIVITY = 1.2f

/**
 * Fills its bounds with a content-less Box, and all output goes through state.notify. Both
 * handlers restart whenever state.enabled or infos.enableZHandle changes, which resets any drag in
 * progress.
 */
@Composable
fun TouchbarPanel(
    state: TouchbarState,
    modifier: Modifier = Modifier,
) {
    val infos = LocalInfos.current
    // Keyed on state, so the lambda is rebuilt only for a new state instance. It changes only the
    // focus flags and passes no position values.
    val setDefaultFocus = remember(state) {
        { startFocused: Boolean, endFocused: Boolean, playheadFocused: Boolean ->
            state.notify(
                startFocused = startFocused,
                endFocused = endFocused,
                playheadFocused = playheadFocused,
            )
        }
    }

    Box(
        modifier = modifier
            .fillMaxSize()
            .pointerInput(state.enabled, infos.enableZHandle) {
                // Worked numbers for both handlers: a width of 1000 px and an activeVerticalHandle
                // of 40 give halfHandlePx 20, availableWidthPx 960 and handleWidthPx 40/960 ≈
                // 0.042. Despite its name, handleWidthPx is a fraction of the span, not pixels.
                val halfHandlePx = infos.activeVerticalHandle / 2
                val availableWidthPx = size.width - 2 * halfHandlePx
                // The floor of 1 px avoids division by zero, or a negative span, when the track is
                // narrower than one handle.
                val clampedAvailableWidthPx = if (availableWidthPx < 1f) 1f else availableWidthPx
                val handleWidthPx = infos.activeVerticalHandle / clampedAvailableWidthPx

                // Maps a pointer x to progress. For example, x 500 gives (500 - 20) / 960 = 0.5,
                // and x 10 clamps to 0.
                fun progressOf(x: Float): Float =
                    ((x - halfHandlePx) / clampedAvailableWidthPx).coerceIn(0f, 1f)

                // A tap inside the range that is not close to a trim handle moves the playhead there.
                fun tapToMovePlayhead(position: Float) {
                    // Taps do nothing while disabled, when the z handle is off, or when they land
                    // outside x..y.
                    if (state.enabled && infos.enableZHandle) {
                        if (position in state.x..state.y) {
                            // Taps within 90% of a handle width of either edge are ignored and
                            // left to the drag handler. With the numbers above, that margin is
                            // about 0.0375.
                            val edgeTolerance = handleWidthPx * 0.9f
                            val nearStart = abs(position - state.x) <= edgeTolerance
                            val nearEnd = abs(position - state.y) <= edgeTolerance
                            if (!nearStart && !nearEnd) {
                                // The tap also clears all three focus flags.
                                state.notify(
                                    playhead = position.coerceIn(state.x, state.y),
                                    startFocused = false,
                                    endFocused = false,
                                    playheadFocused = false,
                                )
                            }
                        }
                    }
                }

                detectTapGestures(
                    onTap = { tapOffset ->
                        tapToMovePlayhead(progressOf(tapOffset.x))
                    },
                )
            }
            .pointerInput(state.enabled, infos.enableZHandle) {
                val halfHandlePx = infos.activeVerticalHandle / 2
                val availableWidthPx = size.width - 2 * halfHandlePx
                val clampedAvailableWidthPx = if (availableWidthPx < 1f) 1f else availableWidthPx
                val handleWidthPx = infos.activeVerticalHandle / clampedAvailableWidthPx
                // Half a handle width, used as the inset that visualZ keeps between z's hit spot
                // and each edge.
                val minimumPlayheadGapPx = handleWidthPx / 2f
                // Per-gesture values shared by the drag callbacks. They are reset to None and null
                // on end or cancel.
                var gestureDragTarget = DragTarget.None
                var gestureDragPosition: Position? = null

                fun progressOf(x: Float): Float =
                    ((x - halfHandlePx) / clampedAvailableWidthPx).coerceIn(0f, 1f)

                // Picks the closest handle within reach, ties broken by target priority;
                // otherwise the whole range when touched inside it.
                fun resolveDragTarget(position: Float): DragTarget {
                    val insideRange = position in state.x..state.y
                    val startDistance = abs(position - state.x)
                    val endDistance = abs(position - state.y)
                    // Distance to z is measured from its inset position, so a z sitting at x or y
                    // is hit-tested half a handle width inward from that edge.
                    val playheadDistance = abs(position - state.visualZ(minimumPlayheadGapPx))
                    val candidates = buildList {
                        if (startDistance <= handleWidthPx) {
                            add(DragCandidate(DragTarget.Start, startDistance))
                        }
                        if (endDistance <= handleWidthPx) {
                            add(DragCandidate(DragTarget.End, endDistance))
                        }
                        if (infos.enableZHandle && insideRange && playheadDistance <= handleWidthPx) {
                            add(DragCandidate(DragTarget.Playhead, playheadDistance))
                        }
                    }
                    // The smallest distance wins. On equal distances the lower priority value
                    // wins, because thenBy sorts ascending. Example with x 0.2, y 0.8, z 0.5 and
                    // handleWidthPx 0.042: a touch at 0.21 is 0.01 from x and gives Start, 0.5
                    // gives Playhead, and 0.35 gives Range.
                    val candidate = candidates.minWithOrNull(
                        compareBy<DragCandidate> { it.distance }.thenBy { it.target.priority },
                    )
                    if (candidate != null) {
                        return candidate.target
                    }
                    // A touch outside the range and beyond every handle's reach gives None.
                    return if (insideRange) DragTarget.Range else DragTarget.None
                }

                // onDragStart sets focus from the chosen target. Range focuses both start and end,
                // and None clears all flags.
                detectDragGestures(
                    onDragStart = { offset ->
                        if (!state.enabled) return@detectDragGestures

                        val position = progressOf(offset.x)
                        gestureDragPosition = Position(position)
                        gestureDragTarget = resolveDragTarget(position = position)
                        setDefaultFocus(
                            gestureDragTarget == DragTarget.Start || gestureDragTarget == DragTarget.Range,
                            gestureDragTarget == DragTarget.End || gestureDragTarget == DragTarget.Range,
                            gestureDragTarget == DragTarget.Playhead,
                        )
                    },
                    onDragCancel = {
                        gestureDragPosition = null
                        gestureDragTarget = DragTarget.None
                        setDefaultFocus(false, false, false)
                    },
                    onDragEnd = {
                        gestureDragPosition = null
                        gestureDragTarget = DragTarget.None
                        setDefaultFocus(false, false, false)
                    },
                ) { change, dragAmount ->
                    if (!state.enabled) return@detectDragGestures

                    // The change is consumed so that handlers which honor consumption ignore this
                    // movement.
                    change.consume()
                    // The pixel movement becomes a fraction of the span, so 24 px over 960 is
                    // 0.025.
                    val horizontalRatio = dragAmount.x / clampedAvailableWidthPx
                    // Only the Start and End branches use this scaled ratio, which turns 0.025
                    // into 0.03.
                    val tunedHorizontalRatio = horizontalRatio * TRIM_RESIZE_DRAG_SENSITIVITY
                    // This is null when onDragStart returned early, and then the movement is
                    // dropped.
                    val previousPosition = gestureDragPosition ?: return@detectDragGestures

                    when (gestureDragTarget) {
                        DragTarget.Start -> {
                            // x cannot pass y. With x 0.2 and the 0.03 step above, x becomes 0.23.
                            val start = (state.x + tunedHorizontalRatio).coerceIn(0f, state.y)
                            // z is pushed forward so it never falls before the new x. For example,
                            // z 0.21 becomes 0.23.
                            val playhead = maxOf(start, state.z)
                            state.notify(
                                start = start,
                                playhead = playhead,
                                startFocused = true,
                                endFocused = false,
                                playheadFocused = false,
                            )
                            // The tracked position advances by the unscaled ratio, while x moved
                            // by the scaled one.
                            gestureDragPosition = previousPosition.plus(horizontalRatio)
                        }

                        DragTarget.End -> {
                            // y cannot drop below x or pass 1. z is then pulled back so it does
                            // not exceed the new y.
                            val end = (state.y + tunedHorizontalRatio).coerceIn(state.x, 1f)
                            val playhead = minOf(state.z, end)
                            state.notify(
                                end = end,
                                playhead = playhead,
                                startFocused = false,
                                endFocused = true,
                                playheadFocused = false,
                            )
                            gestureDragPosition = previousPosition.plus(horizontalRatio)
                        }

                        DragTarget.Playhead -> {
                            if (infos.enableZHandle) {
                                // z moves by the unscaled ratio and stays within x..y. With the z
                                // handle off, drag events on this target do nothing.
                                val playhead = (state.z + horizontalRatio).coerceIn(state.x, state.y)
                                state.notify(
                                    playhead = playhead,
                                    startFocused = false,
                                    endFocused = false,
                                    playheadFocused = true,
                                )
                                gestureDragPosition = previousPosition.plus(horizontalRatio)
                            }
                        }

                        DragTarget.Range -> {
                            // Move the same distance
                            if (horizontalRatio < 0 && state.x > 0f) {
                                // The step is capped at -x so the range stops at 0 with its width
                                // intact. For example, x 0.01 and a ratio of -0.03 give step
                                // -0.01, which moves x to 0 and y down by 0.01.
                                val step = maxOf(horizontalRatio, -state.x)
                                val start = (state.x + step).coerceIn(0f, state.y)
                                val end = (state.y + step).coerceIn(state.x, 1f)
                                // z is kept inside the moved range only when the z handle is
                                // enabled; otherwise it is passed on unchanged.
                                val playhead = if (infos.enableZHandle) { (state.z).coerceIn(start, end) } else state.z
                                state.notify(
                                    start = start,
                                    end = end,
                                    playhead = playhead,
                                    startFocused = true,
                                    endFocused = true,
                                    playheadFocused = false,
                                )
                                gestureDragPosition = previousPosition.plus(horizontalRatio)
                            } else if (horizontalRatio > 0 && state.y < 1f) {
                                // This mirrors the leftward branch: the step is capped at 1 - y,
                                // so y stops at 1. A drag toward an edge the range already touches
                                // changes nothing.
                                val step = minOf(horizontalRatio, 1f - state.y)
                                val start = (state.x + step).coerceIn(0f, state.y)
                                val end = (state.y + step).coerceIn(state.x, 1f)
                                val playhead = if (infos.enableZHandle) { (state.z).coerceIn(start, end) } else state.z
                                state.notify(
                                    start = start,
                                    end = end,
                                    playhead = playhead,
                                    startFocused = true,
                                    endFocused = true,
                                    playheadFocused = false,
                                )
                                gestureDragPosition = previousPosition.plus(horizontalRatio)
                            }
                        }

                        DragTarget.None -> {
                            // With no target yet, the target is re-resolved against the current
                            // state, using the touch-down position, which this branch never
                            // advances.
                            gestureDragTarget = resolveDragTarget(position = previousPosition.horizontal)
                        }
                    }
                }
            },
    )
}

/**
 * Gives the fraction where z sits for hit-testing. z's relative place within x..y is mapped onto
 * that span shrunk by handleInset at both ends, which keeps it off the handles.
 */
private fun TouchbarState.visualZ(handleInset: Float): Float {
    // The clamps keep endPx at or above startPx. For example, x 0.5, y 0.52 and inset 0.02 give
    // startPx 0.52 and endPx 0.52, so any z maps to 0.52.
    val startPx = (x + handleInset).coerceAtMost(y)
    val endPx = (y - handleInset).coerceAtLeast(startPx)

    // An empty or inverted range sets the relative place to 0, which avoids division by zero.
    val logicalPosition = if (y <= x) {
        0f
    } else {
        (
            (z - x) /
                (y - x)
            ).coerceIn(0f, 1f)
    }

    // Worked case: x 0.2, y 0.8, z 0.5 and an inset of about 0.021 give the span 0.221..0.779 and
    // a relative place of 0.5, so the result is 0.5.
    return lerp(startPx, endPx, logicalPosition)
}
