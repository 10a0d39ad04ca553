/*
 * Sets the codec name on the given media-metrics track-change event builder.
 */
package androidx.compose.ui.graphics;

import android.media.metrics.TrackChangeEvent;

public final class q1_2 {
    public static void b(TrackChangeEvent.Builder builder, String codecName) {
        builder.setCodecName(codecName);
    }
}
