package com.zaldavo.goglowai.ui.components.video.trim

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zaldavo.goglowai.ui.theme.Brand
import com.zaldavo.goglowai.ui.theme.PureWhite
import com.zaldavo.goglowai.ui.theme.SatOver

/**
 * Trim selection of a Touchbar, as fractions of the clip: [x] start, [y] end and [z] playhead,
 * each 0..1 with x <= z <= y. The focus flags tell which part the user is dragging; the background
 * is one bitmap or a strip of frames drawn behind the selection.
 */
@Stable
class TouchbarState(enabled: Boolean) {
    var enabled by mutableStateOf(enabled)

    var x by mutableFloatStateOf(0f)
        private set
    var y by mutableFloatStateOf(1f)
        private set
    var z by mutableFloatStateOf(0f)
        private set

    var isXFocus by mutableStateOf(false)
        private set
    var isYFocus by mutableStateOf(false)
        private set
    var isZFocus by mutableStateOf(false)
        private set

    var background by mutableStateOf<ImageBitmap?>(null)
        private set
    var backgroundFrames by mutableStateOf<List<ImageBitmap>>(emptyList())
        private set

    /**
     * Moves the selection and the focus flags; anything not passed keeps its value. Values are kept
     * in 0..1 with the end never before the start and the playhead between them.
     */
    fun notify(
        start: Float = x,
        end: Float = y,
        playhead: Float = z,
        startFocused: Boolean = isXFocus,
        endFocused: Boolean = isYFocus,
        playheadFocused: Boolean = isZFocus,
    ) {
        val newStart = start.coerceIn(0f, 1f)
        val newEnd = end.coerceIn(newStart, 1f)
        x = newStart
        y = newEnd
        z = playhead.coerceIn(newStart, newEnd)
        isXFocus = startFocused
        isYFocus = endFocused
        isZFocus = playheadFocused
    }

    fun notifyBackground(bitmap: ImageBitmap?) {
        background = bitmap
    }

    fun notifyBackgroundFrames(frames: List<ImageBitmap>) {
        backgroundFrames = frames
    }
}

@Composable
fun rememberTouchbarState(enabled: Boolean = true): TouchbarState {
    val state = remember { TouchbarState(enabled) }
    state.enabled = enabled
    return state
}

/** Where a drag started, as a fraction of the bar width, advanced as the finger moves. */
data class Position(val horizontal: Float) {
    fun plus(delta: Float): Position = Position(horizontal + delta)
}

/** The part of the bar a drag moves; on equal distance the smaller priority wins. */
enum class DragTarget(val priority: Int) {
    None(Int.MAX_VALUE),
    Playhead(0),
    Start(1),
    End(2),
    Range(3)
}

data class DragCandidate(val target: DragTarget, val distance: Float)

object TouchbarDefaults {
    val heightDp: Dp = 52.dp
    val edgeColor: Color = PureWhite
    val activeEdgeColor: Color = Brand
    val outsideSelectionOverlayColor: Color = SatOver
    val indicatorColor: Color = PureWhite
    val activeIndicatorColor: Color = Brand
}

/**
 * The strip behind the selection: the frames side by side across the width, or the single
 * background stretched over it when there are no frames.
 */
@Composable
fun TouchbarBackground(background: ImageBitmap?, frames: List<ImageBitmap>) {
    if (frames.isNotEmpty()) {
        Row(modifier = Modifier.fillMaxSize()) {
            frames.forEach { frame ->
                Image(
                    bitmap = frame,
                    contentDescription = null,
                    modifier = Modifier.weight(1f).fillMaxHeight(),
                    contentScale = ContentScale.Crop
                )
            }
        }
    } else if (background != null) {
        Image(
            bitmap = background,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
    }
}
