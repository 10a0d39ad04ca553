/*
 * One helper creates a RenderNode named for the edge-effect overscroll. The other draws a bitmap
 * at the canvas origin with no Paint, so default paint settings apply.
 */
package androidx.compose.foundation;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.RecordingCanvas;
import android.graphics.RenderNode;

public final class s0_2 {
    public static RenderNode createEdgeEffectNode() {
        return new RenderNode("AndroidEdgeEffectOverscrollEffect");
    }

    public static void drawBitmapAtOrigin(RecordingCanvas recordingCanvas, Bitmap bitmap) {
        recordingCanvas.drawBitmap(bitmap, 0.0f, 0.0f, (Paint) null);
    }
}
