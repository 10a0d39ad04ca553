/*
 * Returns the zero-based declaration position of the platform's source-out blend mode.
 */
package androidx.compose.ui.graphics;

public final class a0_2 {
    public static int a() {
        return android.graphics.BlendMode.SRC_OUT.ordinal();
    }
}
