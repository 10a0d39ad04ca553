/*
 * Returns the zero-based declaration position of the platform's extended sRGB named color space.
 */
package androidx.compose.ui.graphics;

import android.graphics.ColorSpace;

public final class z0_2 {
    public static int a() {
        return ColorSpace.Named.EXTENDED_SRGB.ordinal();
    }
}
