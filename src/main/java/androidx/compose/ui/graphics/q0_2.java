/*
 * Builds a color filter that combines a packed ARGB color int with the given platform blend mode.
 */
package androidx.compose.ui.graphics;

public final class q0_2 {
    public static android.graphics.BlendModeColorFilter a(int color, android.graphics.BlendMode blendMode) {
        return new android.graphics.BlendModeColorFilter(color, blendMode);
    }
}
