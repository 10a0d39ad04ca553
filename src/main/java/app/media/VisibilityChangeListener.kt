/*
 * A layout callback that measures what fraction of a composable's window bounds lies within the
 * host View's width and height. It reports when that fraction crosses threshold. visibleState
 * holds the last reported value, so onVisibilityChanged runs only when the answer flips.
 */
package app.media

import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow

class VisibilityChangeListener(
            val view: View,
            val threshold: Float,
            val onVisibilityChanged: (Boolean) -> Unit,
            val visibleState: MutableState<Boolean>
        ) : (LayoutCoordinates) -> Unit {
            override fun invoke(layoutCoordinates: LayoutCoordinates) {
                // 使用Compose坐标获取可见性判断，同时与View尺寸一起计算可见比例
                val bounds = layoutCoordinates.boundsInWindow()
                val viewHeight = view.height.toFloat()
                val viewWidth = view.width.toFloat()
                // Bounds are clipped to the rectangle from 0,0 to the view size. For example,
                // bounds with top -100, bottom 300, left 0 and right 400 in a 400x800 view leave
                // 400x300 of 400x400 visible, a ratio of 0.75, below a 0.9 threshold.
                val visibleTop = maxOf(bounds.top, 0f)
                val visibleBottom = minOf(bounds.bottom, viewHeight)
                val visibleLeft = maxOf(bounds.left, 0f)
                val visibleRight = minOf(bounds.right, viewWidth)
                // coerceAtLeast(0f) makes bounds fully outside the view count as zero area instead
                // of negative.
                val visibleH = (visibleBottom - visibleTop).coerceAtLeast(0f)
                val visibleW = (visibleRight - visibleLeft).coerceAtLeast(0f)
                val totalArea = (bounds.bottom - bounds.top) * (bounds.right - bounds.left)
                // A zero-size layout gets ratio 0, avoiding division by zero, so it counts as not
                // visible unless threshold is 0 or below.
                val ratio = if (totalArea > 0f) {
                    (visibleW * visibleH) / totalArea
                } else 0f
                val isVisible = ratio >= threshold

                if (isVisible != visibleState.value) {
                    // The state is updated before the callback, so a callback that reads it sees
                    // the new value.
                    visibleState.value = isVisible
                    onVisibilityChanged(isVisible)
                }
            }
        }
