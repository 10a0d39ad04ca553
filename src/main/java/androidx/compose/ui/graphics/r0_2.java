/*
 * Turns off offloaded playback on the given audio track builder by passing false.
 */
package androidx.compose.ui.graphics;

import android.media.AudioTrack;

public final class r0_2 {
    public static void a() {
    }

    public static void b(AudioTrack.Builder builder) {
        builder.setOffloadedPlayback(false);
    }
}
