/*
 * Sets the video height on the given media-metrics track-change event builder.
 */
package androidx.compose.ui.graphics;

import android.media.metrics.TrackChangeEvent;

public final class t1_2 {
    public static void b(TrackChangeEvent.Builder builder, int height) {
        builder.setHeight(height);
    }
}
