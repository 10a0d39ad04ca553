/*
 * Acts as a layout measure block. It measures the popup, then, when an anchor's window bounds are
 * available, works out where a popup of that size fits next to the anchor. It stores that
 * placement as a translate-and-rotate Matrix in transformState. The offset packs two ints, used as
 * the right and bottom limits of the fit tests. position packs two floats in the same high and low
 * halves. With no anchor, the stored matrix is left as it was. Layout reports the popup's own
 * measured size either way.
 */
package app.ui

import androidx.compose.ui.graphics.Matrix
import androidx.compose.ui.layout.boundsInWindow

/** Measures the popup and stores the matrix that moves and turns it next to its anchor. */
class AnchoredPopupPosition(val offset: Long, val anchorCoordinates: (Any?) -> Any?,
                            val density: androidx.compose.ui.unit.Density, val popupPositionProvider: androidx.compose.ui.window.PopupPositionProvider,
                            val transformState: androidx.compose.runtime.MutableState<Matrix>) : (Any?, Any?, Any?) -> Any {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val scope = p1 as androidx.compose.ui.layout.MeasureScope
        val placeable = (p2 as androidx.compose.ui.layout.Measurable).measure(p3 as androidx.compose.ui.unit.Constraints)
        val width = placeable.a_5
        val height = placeable.b
        val offset = this.offset
        // The high 32 bits give offsetX and the low 32 bits give offsetY; for example
        // 0x0000043800000780 unpacks to 1080 and 1920.
        val offsetX = (offset shr 32).toInt()
        val offsetY = (offset and 0xFFFFFFFFL).toInt()
        val popupWidth = width.toFloat()
        var popupHeight = height.toFloat()
        val anchorLayout = anchorCoordinates(scope) as androidx.compose.ui.layout.LayoutCoordinates?
        if (anchorLayout != null) {
            // The margin tc.a is rounded to whole pixels with the layout's density and serves as
            // the gap in every fit test below.
            val verticalMargin = density.roundToPx_0680j_4(tc.a)
            val anchorBounds = anchorLayout.boundsInWindow(true)
            val anchorY = anchorBounds.b
            val anchorBottom = anchorBounds.d
            val anchorX = anchorBounds.c
            val anchorEndX = anchorBounds.a

            val provider = popupPositionProvider
            val isCaretProvider = provider is uc
            // Positions 3 to 6 point sideways, the others up or down
            if (isCaretProvider) {
                val axis = (provider as uc).a
                if (axis == 3 || axis == 4 || axis == 5 || axis == 6) {
                    // For sideways axes only half the popup height becomes the vertical shift, and
                    // it is never zeroed.
                    popupHeight /= 2f
                } else if (
                    when (axis) {
                        // Example for axis 1: anchorY 100, popupHeight 80 and margin 24 give 100 -
                        // 80 - 24 = -4, which is below 0, so there is no room above and the shift
                        // drops to 0.
                        1 -> anchorY - popupHeight - verticalMargin < 0f
                        // Axis 2 inverts the test: the shift is zeroed when the popup does fit
                        // below, that is when anchorBottom plus height plus margin stays at or
                        // under offsetY.
                        2 -> !(anchorBottom + popupHeight + verticalMargin > offsetY)
                        else -> anchorY - popupHeight - verticalMargin < 0f
                    }
                ) {
                    // A zero shift is later read as the flipped case and turns the matrix over
                    // with rotateX(180).
                    popupHeight = 0f
                }
            } else if (anchorY - popupHeight - verticalMargin < 0f) {
                // Providers that are not uc only get the room-above test.
                popupHeight = 0f
            }

            val position: Long
            if (isCaretProvider) {
                val axis = (provider as uc).a
                // For axes 3 to 6, x is either 0 or the full popup width. The same side test that
                // picks x also picks the rotation sign below, so the two must stay in step.
                val x: Float = when (axis) {
                    3 -> if (anchorEndX - verticalMargin - popupWidth < 0f) 0f else popupWidth
                    4 -> if (anchorX + verticalMargin + popupWidth > offsetX) popupWidth else 0f
                    // Axes 5 and 6 pick their side test by layout direction. They behave as axes 3
                    // and 4 in left-to-right layouts, and as 4 and 3 in right-to-left ones.
                    5 -> if (if (scope.layoutDirection == androidx.compose.ui.unit.LayoutDirection.Ltr) !(anchorEndX - verticalMargin - popupWidth < 0f)
                        else anchorX + verticalMargin + popupWidth > offsetX) popupWidth else 0f
                    6 -> if (if (scope.layoutDirection == androidx.compose.ui.unit.LayoutDirection.Ltr) !(anchorX + verticalMargin + popupWidth > offsetX)
                        else anchorEndX - verticalMargin - popupWidth < 0f) 0f else popupWidth
                    else -> tc.e(popupWidth, offsetX, anchorBounds)
                }
                // Stores x as raw float bits in the high half and the height shift in the low
                // half; the translate call unpacks them the same way.
                position = (x.toRawBits().toLong() shl 32) or (popupHeight.toRawBits().toLong() and 0xFFFFFFFFL)
            } else {
                // Providers that are not uc always take x from tc.e.
                position = (tc.e(popupWidth, offsetX, anchorBounds).toRawBits().toLong() shl 32) or
                        (popupHeight.toRawBits().toLong() and 0xFFFFFFFFL)
            }

            // A fresh Matrix is built on each pass, so a rotation from an earlier measure never
            // carries over.
            val transform = Matrix()
            transform.translate(
                Float.fromBits((position shr 32).toInt()),
                Float.fromBits((position and 0xFFFFFFFFL).toInt())
            )
            if (isCaretProvider) {
                when ((provider as uc).a) {
                    // Sideways axes turn a quarter turn, and the sign follows the same fit test
                    // that chose x.
                    3 -> if (anchorEndX - verticalMargin - popupWidth < 0f) {
                        transform.rotateZ(90f)
                    } else {
                        transform.rotateZ(-90f)
                    }

                    4 -> if (anchorX + verticalMargin + popupWidth > offsetX) {
                        transform.rotateZ(-90f)
                    } else {
                        transform.rotateZ(90f)
                    }

                    5 -> if (scope.layoutDirection == androidx.compose.ui.unit.LayoutDirection.Ltr) {
                        if (anchorEndX - verticalMargin - popupWidth < 0f) {
                            transform.rotateZ(90f)
                        } else {
                            transform.rotateZ(-90f)
                        }
                    } else if (anchorX + verticalMargin + popupWidth > offsetX) {
                        transform.rotateZ(-90f)
                    } else {
                        transform.rotateZ(90f)
                    }

                    6 -> if (scope.layoutDirection == androidx.compose.ui.unit.LayoutDirection.Ltr) {
                        if (anchorX + verticalMargin + popupWidth > offsetX) {
                            transform.rotateZ(-90f)
                        } else {
                            transform.rotateZ(90f)
                        }
                    } else if (anchorEndX - verticalMargin - popupWidth < 0f) {
                        transform.rotateZ(90f)
                    } else {
                        transform.rotateZ(-90f)
                    }

                    else -> if (popupHeight == 0f) {
                        // Up and down axes are flipped only when the height shift was zeroed
                        // above.
                        transform.rotateX(180f)
                    }
                }
            } else if (popupHeight == 0f) {
                transform.rotateX(180f)
            }
            // This runs only when an anchor exists.
            transformState.value = transform
        }
        // Reports the untransformed measured size and places the popup through kc.
        return androidx.compose.ui.layout.MeasureScope.v(scope, width, height, kc(placeable, 0))
    }
}
