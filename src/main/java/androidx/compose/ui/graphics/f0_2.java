/*
 * Returns the plus blend mode's ordinal, and sets mandatory system-gesture insets on a
 * WindowInsets builder the caller supplies.
 */
package androidx.compose.ui.graphics;

import android.graphics.Insets;
import android.view.WindowInsets;

public final class f0_2 {
    public static int a() {
        return android.graphics.BlendMode.PLUS.ordinal();
    }

    public static void b(WindowInsets.Builder builder, Insets insets) {
        builder.setMandatorySystemGestureInsets(insets);
    }
}
