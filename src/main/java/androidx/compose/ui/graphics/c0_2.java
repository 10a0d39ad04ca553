/*
 * Returns the source-atop blend mode's ordinal, and sets system-window insets on a WindowInsets
 * builder the caller supplies and later builds.
 */
package androidx.compose.ui.graphics;

import android.graphics.Insets;
import android.view.WindowInsets;

public final class c0_2 {
    public static int a() {
        return android.graphics.BlendMode.SRC_ATOP.ordinal();
    }

    public static void b(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemWindowInsets(insets);
    }
}
