/*
 * Builds a log line describing a crop rectangle and an overlay rectangle on entry to the boundary
 * fix, giving each rectangle's corners and size in whole pixels. Both rectangles are fixed at
 * construction and read only when invoke runs.
 */
package app.crop;

import androidx.compose.ui.geometry.Rect;

import app.compose.runtime.MessageFormatter;


import kotlin.jvm.functions.Function0;

public final class BoundaryRectLogger implements Function0 {
    public final Rect rect;
    public final Rect overlayRect;

    public BoundaryRectLogger(Rect rect, Rect overlayRect) {
        this.rect = rect;
        this.overlayRect = overlayRect;
    }

    @Override
    public final Object invoke() {
        Rect cropRect = this.rect;
        float left = cropRect.getLeft();
        float top = cropRect.getTop();
        float right = cropRect.getRight();
        float bottom = cropRect.getBottom();
        Rect overlay = this.overlayRect;
        float overlayLeft = overlay.getLeft();
        float overlayTop = overlay.getTop();
        float overlayRight = overlay.getRight();
        float overlayBottom = overlay.getBottom();
        // Casting to int truncates toward zero, so 10.9 logs as 10 and -0.5 as 0.
        int leftPx = (int) left;
        int topPx = (int) top;
        StringBuilder startRect = MessageFormatter.startRect(leftPx, "进入 applyBoundaryFix | rect: [", ",", topPx, "-");
        int rightPx = (int) right;
        int bottomPx = (int) bottom;
        MessageFormatter.appendPair(rightPx, bottomPx, ",", "] ", startRect);
        // Width and height are truncated from the float difference, not from the truncated
        // corners, so they can differ by one: left 0.6 and right 10.4 log as 0 and 10 but width 9.
        int widthPx = (int) (right - left);
        int heightPx = (int) (bottom - top);
        // From here the overlay section mirrors the rect section: its corners, then width x
        // height.
        MessageFormatter.appendPair(widthPx, heightPx, "x", ", overlayRect: [", startRect);
        MessageFormatter.appendPair((int) overlayLeft, (int) overlayTop, ",", "-", startRect);
        MessageFormatter.appendPair((int) overlayRight, (int) overlayBottom, ",", "] ", startRect);
        MessageFormatter.appendPair((int) (overlayRight - overlayLeft), (int) (overlayBottom - overlayTop), "x", "", startRect);
        return startRect.toString();
    }
}
