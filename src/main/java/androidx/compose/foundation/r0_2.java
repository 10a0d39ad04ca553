/*
 * Reads the value type stored for the frame-rate key of a MediaFormat, or creates a w-by-h
 * ImageReader that holds at most one image.
 */
package androidx.compose.foundation;

import android.media.ImageReader;
import android.media.MediaFormat;

public final class r0_2 {
    public static int frameRateValueType(MediaFormat mediaFormat) {
        return mediaFormat.getValueTypeForKey("frame-rate");
    }

    public static ImageReader createImageReader(int w, int h) {
        return ImageReader.newInstance(w, h, 1, 1, 768L);
    }
}
