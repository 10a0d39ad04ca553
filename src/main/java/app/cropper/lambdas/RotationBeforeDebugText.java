/*
 * Produces a two-line debug string with the controller's current angle and zoom, then integer
 * edges and sizes of the image and crop rectangles captured at construction. Only the opening
 * fixed label differs from RotationAfterDebugText, so a change to the layout has to be made in
 * both classes to keep their outputs comparable.
 */
package app.cropper.lambdas;

import app.crop.CropController;

import androidx.compose.ui.geometry.Rect;
import app.compose.runtime.MessageFormatter;

import kotlin.jvm.functions.Function0;

public final class RotationBeforeDebugText implements Function0 {
    public final CropController imageSource;
    public final Rect imageBounds;
    public final Rect cropBounds;

    @Override
    public final Object invoke() {
        final float angle = this.imageSource.getAngle();
        final float zoom = this.imageSource.getZoom();
        final int imageLeft = (int)this.imageBounds.a;
        final int imageTop = (int)this.imageBounds.b;
        final int imageRight = (int)this.imageBounds.c;
        final int imageBottom = (int)this.imageBounds.d;
        // Sizes are truncated after subtracting: with b at 5.9 and d at 25.1 the height is (int)
        // 19.2, which is 19, whereas the truncated edges would give 25 minus 5, which is 20.
        final int imageWidth = (int)(this.imageBounds.c - this.imageBounds.a);
        final int imageHeight = (int)(this.imageBounds.d - this.imageBounds.b);
        final int cropLeft = (int)this.cropBounds.a;
        final int cropTop = (int)this.cropBounds.b;
        final int cropRight = (int)this.cropBounds.c;
        final int cropBottom = (int)this.cropBounds.d;
        final StringBuilder sb = new StringBuilder();
        sb.append("\u65cb\u8f6c\u524d");
        sb.append(" | \u89d2\u5ea6:");
        sb.append(angle);
        sb.append("\u00b0 zoom:");
        sb.append(zoom);
        sb.append("\n");
        sb.append("  \u56fe\u7247: [");
        MessageFormatter.appendPair(imageLeft, imageTop, ",", "-", sb);
        MessageFormatter.appendPair(imageRight, imageBottom, ",", "] ", sb);
        MessageFormatter.appendPair(imageWidth, imageHeight, "x", "\n  \u88c1\u526a\u6846:[", sb);
        MessageFormatter.appendPair(cropLeft, cropTop, ",", "-", sb);
        MessageFormatter.appendPair(cropRight, cropBottom, ",", "] ", sb);
        // The crop width and height repeat that rule inline, and negative differences truncate
        // toward zero, so a difference of -1.5 yields -1.
        sb.append((int)(this.cropBounds.c - this.cropBounds.a));
        sb.append("x");
        sb.append((int)(this.cropBounds.d - this.cropBounds.b));
        return sb.toString();
    }

    public RotationBeforeDebugText(final CropController imageSource, final Rect imageBounds, final Rect cropBounds) {
        this.imageSource = imageSource;
        this.imageBounds = imageBounds;
        this.cropBounds = cropBounds;
    }
}
