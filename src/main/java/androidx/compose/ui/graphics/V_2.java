/*
 * Returns the zero-based declaration position of the platform's luminosity blend mode.
 */
package androidx.compose.ui.graphics;

public final class V_2 {
    public static int a() {
        return android.graphics.BlendMode.LUMINOSITY.ordinal();
    }
}
