/*
 * Formats a multi-line log entry taken after a rotation. It gives the crop's rotation angle and
 * zoom, then the actual, rotated and overlay rectangles, each as corners and size in truncated
 * pixels, and finally whether zoom is needed. The angle and zoom are read from the crop when
 * invoke runs, while the rectangles and the flag are fixed at construction.
 */
package app.crop;

import androidx.compose.ui.geometry.Rect;

import app.compose.runtime.MessageFormatter;

import kotlin.jvm.functions.Function0;

public final class RotationLogger implements Function0 {
    public final AnimatedCrop crop;
    public final Rect actualRect;
    public final Rect rotatedRect;
    public final Rect overlayRect;
    public final boolean needsZoom;

    public RotationLogger(AnimatedCrop crop, Rect actualRect, Rect rotatedRect, Rect overlayRect, boolean needsZoom) {
        this.crop = crop;
        this.actualRect = actualRect;
        this.rotatedRect = rotatedRect;
        this.overlayRect = overlayRect;
        this.needsZoom = needsZoom;
    }

    @Override
    public final Object invoke() {
        AnimatedCrop animatedCrop = this.crop;
        float rotation = animatedCrop.getRotation();
        float zoom = animatedCrop.getZoom();
        Rect actual = this.actualRect;
        float left = actual.getLeft();
        float top = actual.getTop();
        float right = actual.getRight();
        float bottom = actual.getBottom();
        // The int casts truncate each coordinate toward zero, and widths and heights are truncated
        // from the float differences. For example, left 0.6 and right 10.4 log as 0 and 10 with
        // width 9.
        int leftPx = (int) left;
        int topPx = (int) top;
        int rightPx = (int) right;
        int bottomPx = (int) bottom;
        int widthPx = (int) (right - left);
        int heightPx = (int) (bottom - top);
        Rect rotated = this.rotatedRect;
        float rotatedLeft = rotated.getLeft();
        float rotatedTop = rotated.getTop();
        float rotatedRight = rotated.getRight();
        float rotatedBottom = rotated.getBottom();
        int rotatedLeftPx = (int) rotatedLeft;
        int rotatedTopPx = (int) rotatedTop;
        int rotatedRightPx = (int) rotatedRight;
        int rotatedBottomPx = (int) rotatedBottom;
        int rotatedWidthPx = (int) (rotatedRight - rotatedLeft);
        int rotatedHeightPx = (int) (rotatedBottom - rotatedTop);
        Rect overlay = this.overlayRect;
        float overlayLeft = overlay.getLeft();
        float overlayTop = overlay.getTop();
        float overlayRight = overlay.getRight();
        float overlayBottom = overlay.getBottom();
        // The angle is appended as a float followed by a degree sign, e.g. 90.0°, and the zoom as
        // a float after it.
        StringBuilder sb = new StringBuilder("旋转后计算 | 角度:");
        sb.append(rotation);
        sb.append("° zoom:");
        sb.append(zoom);
        sb.append("\n  实际区域: [");
        sb.append(leftPx);
        sb.append(",");
        // appendPair interleaves its two numbers with its two separators, so each call continues
        // where the previous one stopped. A section's last number often shares one call with the
        // next section's label and first corner.
        MessageFormatter.appendPair(topPx, rightPx, "-", ",", sb);
        MessageFormatter.appendPair(bottomPx, widthPx, "] ", "x", sb);
        MessageFormatter.appendPair(heightPx, rotatedLeftPx, "\n  旋转虚拟: [", ",", sb);
        MessageFormatter.appendPair(rotatedTopPx, rotatedRightPx, "-", ",", sb);
        MessageFormatter.appendPair(rotatedBottomPx, rotatedWidthPx, "] ", "x", sb);
        MessageFormatter.appendPair(rotatedHeightPx, (int) overlayLeft, "\n  裁剪框:   [", ",", sb);
        MessageFormatter.appendPair((int) overlayTop, (int) overlayRight, "-", ",", sb);
        sb.append((int) overlayBottom);
        sb.append("] ");
        sb.append((int) (overlayRight - overlayLeft));
        sb.append("x");
        sb.append((int) (overlayBottom - overlayTop));
        sb.append("\n  需要缩放: ");
        sb.append(this.needsZoom);
        return sb.toString();
    }
}
