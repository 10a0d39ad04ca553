/*
 * Sets tappable-element insets on a WindowInsets builder the caller supplies; nothing is built
 * here.
 */
package androidx.compose.ui.graphics;

import android.graphics.Insets;
import android.view.WindowInsets;

public final class g0_2 {
    public static void a(WindowInsets.Builder builder, Insets insets) {
        builder.setTappableElementInsets(insets);
    }
}
