/*
 * Creates a render effect that shifts content by zero on both axes, and sets the sample MIME type
 * on a track-change event builder.
 */
package androidx.compose.ui.graphics;

import android.media.metrics.TrackChangeEvent;

public final class p1_2 {
    public static android.graphics.RenderEffect a() {
        return android.graphics.RenderEffect.createOffsetEffect(0.0f, 0.0f);
    }

    public static void b(TrackChangeEvent.Builder builder, String mimeType) {
        builder.setSampleMimeType(mimeType);
    }
}
