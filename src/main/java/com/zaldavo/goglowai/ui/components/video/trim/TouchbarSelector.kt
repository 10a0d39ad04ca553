/*
 * Draws a video-trim selection bar on a Canvas, with styling read from LocalInfos and positions
 * and focus flags read from TouchbarState. It draws two edge handles at fractions x and y of the
 * usable width, joined by top and bottom bars, dims the area outside the selection, and can add a
 * z knob between the handles and a chevron on each edge. Focus changes animate the colors and the
 * knob width and trigger haptic feedback. All pixel positions are recomputed from state on every
 * draw, and drawChevron places the icon centered on a point, mirrored for the right edge.
 */
package com.zaldavo.goglowai.ui.components.video.trim

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.ui.components.video.trim.locals.LocalInfos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Reads state.x, state.y and state.z as fractions: 0 maps to the left padding and 1 to the right
 * padding of the canvas. The shown code only reads the state and never writes to it.
 */
@Composable
fun TouchbarSelector(
    state: TouchbarState,
    modifier: Modifier = Modifier,
) {

    val haptic = LocalHapticFeedback.current
    val infos = LocalInfos.current
    val density = LocalDensity.current

    val handleRadius = infos.handleRadius
    val activeVerticalHandle = infos.activeVerticalHandle
    val horizontalHandle = infos.horizontalHandle
    val edgeColor = infos.edgeColor
    val activeEdgeColor = infos.activeEdgeColor
    val outsideSelectionOverlayColor = infos.outsideSelectionOverlayColor
    val indicatorColor = infos.indicatorColor
    val activeIndicatorColor = infos.activeIndicatorColor
    val squareInnerHandleCorners = infos.squareInnerHandleCorners


    // Fixed 13dp, used only as the corner radius of the z knob.
    val activeHorizontalHandle = with(density) { 13.dp.toPx() }

    // The active edge color needs both enabled and a focused x or y handle, so a disabled bar
    // keeps the base color even while focused.
    val targetEdgeColor = if (
        state.enabled && (state.isXFocus || state.isYFocus)
    ) activeEdgeColor else edgeColor

    val edgeHandleColor by animateColorAsState(
        targetValue = targetEdgeColor,
        animationSpec = tween(400)
    )

    val zHandleColor by animateColorAsState(
        targetValue = if (state.enabled && state.isZFocus) activeIndicatorColor else indicatorColor,
        animationSpec = tween(400)
    )

    // Despite the name, this value is used as the knob's horizontal width; it grows from 4dp to
    // 5dp on z focus, and unlike the color it ignores enabled.
    val zIndicatorKnobHeight by animateFloatAsState(
        targetValue = if (state.isZFocus) with(density) { 5.dp.toPx() } else with(density) { 4.dp.toPx() }
    )

    val chevronIcon = ImageBitmap.imageResource(R.drawable.chevron_icon)

    // The keys also change when focus is lost, but the guard limits feedback to gaining focus; a
    // direct switch from x to y focus also fires.
    LaunchedEffect(state.isXFocus, state.isYFocus) {
        if (state.isXFocus || state.isYFocus) {
            haptic.performHapticFeedback(HapticFeedbackType.LongPress)
        }
    }

    // Re-keyed on every whole percent of z so that dragging z ticks
    LaunchedEffect((state.z * 100).roundToInt()) {
        // Example: z moving from 0.414 to 0.426 changes the key from 41 to 43, and feedback fires
        // only while z has focus.
        if (state.isZFocus) {
            haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
        }
    }

    Canvas(modifier.fillMaxSize()) {

        // Padding of half a handle keeps a handle at x = 0 or y = 1 fully inside the canvas.
        // Example: width 300 and handle 12 give padding 6 and width 288, so x = 0.25 lands at 6 +
        // 72 = 78.
        val selectionHorizontalPadding = activeVerticalHandle / 2
        val selectionWidth = size.width - (2 * selectionHorizontalPadding)
        // Floors the width at 1 so a canvas narrower than one handle does not give a zero or
        // negative scale.
        val actualSelectionWidth = if (selectionWidth < 1f) 1f else selectionWidth
        val selectionStartPositionX = selectionHorizontalPadding + state.x * actualSelectionWidth
        val selectionEndPositionX = selectionHorizontalPadding + state.y * actualSelectionWidth

        // The whole overlay is skipped when its color is fully transparent.
        if (outsideSelectionOverlayColor.alpha > 0) {

            // Clamped so the dimming rectangles stay inside the canvas when a position lies past
            // either edge.
            val outsideSelectionStartWidth =
                selectionStartPositionX.coerceIn(0f, size.width)
            val outsideSelectionEndWidth =
                selectionEndPositionX.coerceIn(0f, size.width)

            if (outsideSelectionStartWidth > 0)
                drawRect(
                    color = outsideSelectionOverlayColor,
                    topLeft = Offset(0f, 0f),
                    size = Size(
                        width = outsideSelectionStartWidth,
                        height = size.height
                    )
                )

            if (outsideSelectionEndWidth < size.width)
                drawRect(
                    color = outsideSelectionOverlayColor,
                    topLeft = Offset(x = outsideSelectionEndWidth, y = 0f),
                    size = Size(
                        width = size.width - outsideSelectionEndWidth,
                        height = size.height
                    )
                )
        }

        // Skips all edge drawing while the animated color is fully transparent.
        if (edgeHandleColor.alpha > 0) {

            // Vertical handle centered on the start position; the next call does the same at the
            // end position.
            drawRoundRect(
                color = edgeHandleColor,
                topLeft = Offset(
                    x = selectionStartPositionX - (activeVerticalHandle / 2),
                    y = 0f
                ),
                size = Size(
                    width = activeVerticalHandle,
                    height = size.height
                ),
                cornerRadius = CornerRadius(handleRadius, handleRadius)
            )

            drawRoundRect(
                color = edgeHandleColor,
                topLeft = Offset(
                    x = selectionEndPositionX - (activeVerticalHandle / 2),
                    y = 0f
                ),
                size = Size(
                    width = activeVerticalHandle,
                    height = size.height
                ),
                cornerRadius = CornerRadius(handleRadius, handleRadius)
            )

            // Top and bottom bars span exactly from start to end and are horizontalHandle thick.
            drawRoundRect(
                color = edgeHandleColor,
                topLeft = Offset(x = selectionStartPositionX, y = 0f),
                size = Size(
                    width = selectionEndPositionX - selectionStartPositionX,
                    height = horizontalHandle
                ),
                cornerRadius = CornerRadius(handleRadius, handleRadius)
            )
            drawRoundRect(
                color = edgeHandleColor,
                topLeft = Offset(
                    x = selectionStartPositionX,
                    y = size.height - horizontalHandle
                ),
                size = Size(
                    width = selectionEndPositionX - selectionStartPositionX,
                    height = horizontalHandle
                ),
                cornerRadius = CornerRadius(handleRadius, handleRadius)
            )

            // Covers the inner half of each vertical handle with a plain rectangle, squaring the
            // corners that face into the selection.
            if (squareInnerHandleCorners) {
                drawRect(
                    color = edgeHandleColor,
                    topLeft = Offset(x = selectionStartPositionX, y = 0f),
                    size = Size(
                        width = activeVerticalHandle / 2,
                        height = size.height
                    )
                )

                drawRect(
                    color = edgeHandleColor,
                    topLeft = Offset(
                        x = selectionEndPositionX - (activeVerticalHandle / 2),
                        y = 0f
                    ),
                    size = Size(
                        width = activeVerticalHandle / 2,
                        height = size.height
                    )
                )
            }

        }

        if (infos.enableZHandle) {

            // The knob travels between the inner edges of the two handles. min and max keep top at
            // or below bottom when the handles overlap. Example: start 78, end 150 and handle 12
            // give 84 to 144.
            val zDragRangeTopAnchor =
                min(
                    selectionStartPositionX + (activeVerticalHandle / 2),
                    selectionEndPositionX
                )
            val zDragRangeBottomAnchor =
                max(
                    selectionEndPositionX - (activeVerticalHandle / 2),
                    zDragRangeTopAnchor
                )

            val zRange = state.y - state.x

            // Maps z onto the x..y span, using 0 when the span is empty or inverted to avoid
            // dividing by zero. Example: x 0.2, y 0.6 and z 0.5 give 0.75, so the knob sits at 84
            // + 60 × 0.75 = 129.
            val zFraction = if (state.y <= state.x) {
                0f
            } else {
                ((state.z - state.x) / zRange).coerceIn(0f, 1f)
            }

            val finalPositionX =
                zDragRangeTopAnchor + (zDragRangeBottomAnchor - zDragRangeTopAnchor) * zFraction

            // Despite the name, this extends the knob 2dp vertically past the inner edge of each
            // bar.
            val indicatorKnobHorizontalPadding = with(density) { 2.dp.toPx() }

            // The knob runs from 2dp inside the top bar to 2dp inside the bottom bar, clamped to
            // the canvas.
            val indicatorKnobTopAnchor =
                (horizontalHandle - indicatorKnobHorizontalPadding).coerceAtLeast(0f)
            val indicatorKnobBottomAnchor =
                (size.height - horizontalHandle + indicatorKnobHorizontalPadding)
                    .coerceAtMost(size.height)

            // Never shorter than the knob is wide, even on a very short canvas.
            val indicatorKnobHeight =
                (indicatorKnobBottomAnchor - indicatorKnobTopAnchor)
                    .coerceAtLeast(zIndicatorKnobHeight)

            // Centered horizontally on finalPositionX.
            drawRoundRect(
                color = zHandleColor,
                topLeft = Offset(
                    x = finalPositionX - (zIndicatorKnobHeight / 2),
                    y = indicatorKnobTopAnchor
                ),
                size = Size(
                    width = zIndicatorKnobHeight,
                    height = indicatorKnobHeight
                ),
                cornerRadius = CornerRadius(activeHorizontalHandle, activeHorizontalHandle)
            )
        }

        // Both chevrons are 24dp black icons centered vertically on the canvas.
        val chevronTintColor = Color.Black
        val leftChevronSize = 24.dp.toPx()
        val leftChevronOffsetY = (size.height / 2)
        drawChevron(
            chevronSize = leftChevronSize,
            centerY = leftChevronOffsetY,
            tintColor = chevronTintColor,
            image = chevronIcon,
            centerX = selectionStartPositionX.coerceIn(
                minimumValue = selectionHorizontalPadding,
                maximumValue = size.width - selectionHorizontalPadding
            )
        )

        drawChevron(
            chevronSize = leftChevronSize,
            centerY = leftChevronOffsetY,
            tintColor = chevronTintColor,
            image = chevronIcon,
            centerX = selectionEndPositionX.coerceIn(
                minimumValue = selectionHorizontalPadding,
                maximumValue = size.width - selectionHorizontalPadding
            ),
            directionIsRight = true
        )
    }
}

/**
 * Draws the chevron image as a square of chevronSize centered on (centerX, centerY), tinted with
 * tintColor.
 */
private fun DrawScope.drawChevron(
    centerX: Float,
    centerY: Float,
    chevronSize: Float,
    tintColor: Color,
    image: ImageBitmap,
    directionIsRight: Boolean = false,
) {
    // Top-left corner that puts the image center at the given point, rounded because drawImage
    // takes integer offsets and sizes.
    val leftChevronHorizontalOffset = (centerX - (chevronSize / 2))
    val topLeftOffset = IntOffset(
        x = leftChevronHorizontalOffset.roundToInt(),
        y = (centerY - (chevronSize / 2)).roundToInt()
    )

    val topLeftSize =
        IntSize(width = chevronSize.roundToInt(), height = chevronSize.roundToInt())

    if (directionIsRight) {
        // Mirror the chevron around its own center so it points the other way
        withTransform({
            scale(
                scaleX = -1f,
                scaleY = 1f,
                pivot = Offset(x = centerX, y = centerY)
            )
        }) {
            drawImage(
                image = image,
                dstOffset = topLeftOffset,
                dstSize = topLeftSize,
                colorFilter = ColorFilter.tint(tintColor)
            )
        }
    } else {
        // Unmirrored, so the icon's own orientation is the one used for the left edge.
        drawImage(
            image = image,
            dstOffset = topLeftOffset,
            dstSize = topLeftSize,
            colorFilter = ColorFilter.tint(tintColor)
        )
    }
}
