/*
 * Formats a log line reporting whether the image can cover the overlay, followed by the overlay's
 * corners and size in truncated whole pixels, e.g. "4. imageCanCoverOverlay:true, overlayRect:
 * [0,0-100,200] 100x200".
 */
package app.crop;

import androidx.compose.ui.geometry.Rect;

import app.compose.runtime.MessageFormatter;

import kotlin.jvm.functions.Function0;

public final class CoverStateLogger implements Function0 {
    public final boolean canCover;
    public final Rect overlayRect;

    public CoverStateLogger(boolean canCover, Rect overlayRect) {
        this.canCover = canCover;
        this.overlayRect = overlayRect;
    }

    @Override
    public final Object invoke() {
        Rect cropRect = this.overlayRect;
        float left = cropRect.getLeft();
        float top = cropRect.getTop();
        float right = cropRect.getRight();
        float bottom = cropRect.getBottom();
        StringBuilder sb = new StringBuilder("4. imageCanCoverOverlay:");
        sb.append(this.canCover);
        sb.append(", overlayRect: [");
        sb.append((int) left);
        sb.append(",");
        MessageFormatter.appendPair((int) top, (int) right, "-", ",", sb);
        // Width and height come from the float edges before truncation, so they may differ by one
        // from the difference of the logged corners.
        MessageFormatter.appendPair((int) bottom, (int) (right - left), "] ", "x", sb);
        sb.append((int) (bottom - top));
        return sb.toString();
    }
}
