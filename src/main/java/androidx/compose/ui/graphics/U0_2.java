/*
 * Creates an audio-focus request builder for the given focus-gain value, leaving every other
 * setting to the caller.
 */
package androidx.compose.ui.graphics;

import android.media.AudioFocusRequest;

public final class U0_2 {
    public static AudioFocusRequest.Builder c(int focusGain) {
        return new AudioFocusRequest.Builder(focusGain);
    }
}
