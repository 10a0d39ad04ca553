/*
 * Sets the video width on the given media-metrics track-change event builder.
 */
package androidx.compose.ui.graphics;

import android.media.metrics.TrackChangeEvent;

public final class s1_2 {
    public static void b(TrackChangeEvent.Builder builder, int width) {
        builder.setWidth(width);
    }
}
