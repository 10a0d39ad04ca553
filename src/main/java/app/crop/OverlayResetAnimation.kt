/*
 * Animates the crop overlay back to a fitted rectangle inside a coroutine scope. It first builds a
 * desired rect that matches the crop's aspect ratio, fits inside overlayBounds and is placed
 * according to the active cropState handle. It then compares that rect with targetRect. With no
 * resize and a shift of at most 5 px it does nothing. A shift alone animates the crop rect and pan
 * together, while a resize also recomputes zoom and pan around a pivot. Pan, image size and the
 * f() results are packed Longs, split into two 32-bit halves throughout.
 */
package app.crop

import app.cropper.lambdas.CropHandle
import androidx.compose.ui.geometry.Rect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.tween
import kotlin.math.abs
import kotlin.math.min

class OverlayResetAnimation(private val state: DynamicCropState, private val targetRect: Rect) {
    suspend operator fun CoroutineScope.invoke() {
        with(state) {
            // Captured once, so every use of the overlay bounds below sees the same value even
            // while the animations run.
            val cropRectScaledPx = overlayBounds

            fun getDesiredTargetRect(): Rect {
                // Once initialized, the current overlay bounds are the target as they are, and all
                // the fitting below is skipped.
                if (initialized) return cropRectScaledPx

                val cropAspectRatio = (targetRect.c - targetRect.a) / (targetRect.d - targetRect.b)
                // imageSize holds the width in its high and the height in its low 32 bits
                val imageWidth = (imageSize shr 32).toInt().toFloat()
                val imageHeight = (imageSize and 0xffffffffL).toInt().toFloat()
                val imageAspectRatio = imageWidth / imageHeight

                val targetWidth: Float
                val targetHeight: Float
                // The rect fills overlayRatio of the image along whichever axis the crop ratio
                // runs out of first. Example: crop ratio 2, image 1000x800 (ratio 1.25),
                // overlayRatio 0.9 gives 900x450.
                if (cropAspectRatio > imageAspectRatio) {
                    targetWidth = overlayRatio * imageWidth
                    targetHeight = targetWidth / cropAspectRatio
                } else {
                    targetHeight = overlayRatio * imageHeight
                    targetWidth = cropAspectRatio * targetHeight
                }

                val boundsWidth = cropRectScaledPx.c - cropRectScaledPx.a
                val boundsHeight = cropRectScaledPx.d - cropRectScaledPx.b

                // Shrinks uniformly so both sides fit the bounds, taking the tighter ratio.
                // Example: target 800x400 in bounds 600x500 gives min(0.75, 1) = 0.75, so 600x300.
                val scale =
                    if (targetWidth > boundsWidth || targetHeight > boundsHeight) {
                        min(
                            when {
                                targetWidth > boundsWidth -> boundsWidth / targetWidth
                                else -> 1F
                            },
                            when {
                                targetHeight > boundsHeight -> boundsHeight / targetHeight
                                else -> 1F
                            }
                        )
                    } else 1F

                val scaledWidth = targetWidth * scale
                val scaledHeight = targetHeight * scale

                // The leftover space is split evenly on both sides when a branch below centres the
                // rect.
                val widthPadding = imageWidth - scaledWidth
                val heightPadding = imageHeight - scaledHeight

                val left: Float
                val top: Float
                // handles other than the corners are matched by their position in the enum
                when {
                    cropState == CropHandle.TopLeft ||
                            cropState == CropHandle.TopRight ||
                            cropState == CropHandle.BottomLeft ||
                            cropState == CropHandle.BottomRight -> {
                        left = widthPadding / 2
                        top = heightPadding / 2
                    }

                    cropState.ordinal == 4 || cropState.ordinal == 5 -> {
                        left = widthPadding / 2
                        top = targetRect.b
                    }

                    cropState.ordinal == 6 || cropState.ordinal == 7 -> {
                        val center = targetRect.f()
                        // Centres the rect on the packed point from targetRect.f(), clamped so the
                        // rect stays within the image width.
                        left = (Float.fromBits((center shr 32).toInt()) - scaledWidth / 2F).coerceIn(
                            0F,
                            imageWidth - scaledWidth
                        )
                        top = (Float.fromBits((center and 0xffffffffL).toInt()) - scaledHeight / 2F).coerceIn(
                            0F,
                            imageHeight - scaledHeight
                        )
                    }

                    else -> {
                        left = widthPadding / 2
                        top = heightPadding / 2
                    }
                }
                return Rect(left, top, scaledWidth + left, scaledHeight + top)
            }

            val desiredTargetRect = getDesiredTargetRect()

            // The threshold compares only the a and b components, by more than 5 units.
            val resizeNeeded = needsResize(targetRect, desiredTargetRect)
            val needsSignificantAdjustment =
                abs(targetRect.a - desiredTargetRect.a) > 5F ||
                        abs(targetRect.b - desiredTargetRect.b) > 5F

            // Nothing differs enough, so no coroutine is launched.
            if (!resizeNeeded && !needsSignificantAdjustment) {
                return
            }

            if (!resizeNeeded && needsSignificantAdjustment) {
                // The pan moves by the same delta as the rect, so the content keeps its place
                // under the shifted overlay.
                val panX = Float.fromBits((pan shr 32).toInt()) + (desiredTargetRect.a - targetRect.a)
                val panY = Float.fromBits((pan and 0xffffffffL).toInt()) + (desiredTargetRect.b - targetRect.b)
                // Repacks X into the high half and Y into the low half. The mask stops the sign
                // extension of negative Y bits from overwriting X.
                val targetPan = (panX.toRawBits().toLong() shl 32) or
                        (panY.toRawBits().toLong() and 0xffffffffL)

                val animationSpec: TweenSpec<Float> = tween(400)

                // The three launches run concurrently in the receiver scope, and invoke does not
                // wait for them itself. The tween is passed only to the pan animations.
                launch {
                    AnimatedCrop.animateTo(
                        state,
                        desiredTargetRect
                    )
                }
                launch {
                    state.animatePanXTo(
                        Float.fromBits((targetPan shr 32).toInt()),
                        animationSpec
                    )
                }
                launch {
                    state.animatePanYTo(
                        Float.fromBits((targetPan and 0xffffffffL).toInt()),
                        animationSpec
                    )
                }
                return
            }

            val desiredWidth = desiredTargetRect.c - desiredTargetRect.a
            // widthRatio is desired width over current width. Example: 200 growing to 400 with
            // scale 1.5 gives initialScale 3.
            val widthRatio = desiredWidth / (targetRect.c - targetRect.a)
            val initialScale = scale * widthRatio
            // the clamped value is not used; the check below uses the unclamped scale
            initialScale.coerceIn(MIN_SCALE, MAX_SCALE)

            // When the unclamped product exceeds MAX_SCALE, only the crop rect animates, and zoom
            // and pan stay as they are. This call suspends instead of launching.
            if (initialScale > MAX_SCALE) {
                AnimatedCrop.animateTo(
                    state,
                    desiredTargetRect
                )
            } else {
                // Same product as initialScale, this time clamped into the allowed zoom range.
                val newScale = (scale * (desiredWidth / (targetRect.c - targetRect.a)))
                    .coerceIn(MIN_SCALE, MAX_SCALE)

                val initialCenter = targetRect.f()
                val targetCenter = desiredTargetRect.f()
                val halfWidth = (imageSize shr 32).toInt() / 2.0F
                val halfHeight = (imageSize and 0xffffffffL).toInt() / 2.0F

                // The pivot is the pan offset plus half the image size.
                val pivotX = Float.fromBits((pan shr 32).toInt()) + halfWidth
                val pivotY = Float.fromBits((pan and 0xffffffffL).toInt()) + halfHeight
                val xOffsetDelta = Float.fromBits((initialCenter shr 32).toInt()) - pivotX
                val yOffsetDelta = Float.fromBits((initialCenter and 0xffffffffL).toInt()) - pivotY
                // Dividing by the old scale removes the current zoom. Multiplying by newScale and
                // subtracting from targetCenter keeps the same point under the moved overlay.
                // Example: scale 1, newScale 2, half width 500, pan 0, initialCenter x 600,
                // targetCenter x 500 gives 500 - 200 = 300, so the pan is -200.
                val unscaledXOffset = xOffsetDelta / scale
                val unscaledYOffset = yOffsetDelta / scale
                val newPanX = Float.fromBits((targetCenter shr 32).toInt()) - unscaledXOffset * newScale
                val newPanY = Float.fromBits((targetCenter and 0xffffffffL).toInt()) - unscaledYOffset * newScale
                // Half the image size is subtracted again to turn the pivot back into a pan
                // offset, then packed like pan.
                val targetPan = ((newPanX - halfWidth).toRawBits().toLong() shl 32) or
                        ((newPanY - halfHeight).toRawBits().toLong() and 0xffffffffL)

                val animationSpec: TweenSpec<Float> = tween(400)

                // The crop rect, zoom and both pan axes animate concurrently. Only zoom and pan
                // receive the 400 ms tween.
                launch {
                    AnimatedCrop.animateTo(
                        state,
                        desiredTargetRect
                    )
                }
                launch {
                    state.animateZoomTo(
                        newScale,
                        animationSpec
                    )
                }
                launch {
                    state.animatePanXTo(
                        Float.fromBits((targetPan shr 32).toInt()),
                        animationSpec
                    )
                }
                launch {
                    state.animatePanYTo(
                        Float.fromBits((targetPan and 0xffffffffL).toInt()),
                        animationSpec
                    )
                }
            }
        }
    }

}
