/*
 * Returns the destination-atop blend mode's ordinal, and sets stable insets on a WindowInsets
 * builder the caller supplies and later builds.
 */
package androidx.compose.ui.graphics;

import android.graphics.Insets;
import android.view.WindowInsets;

public final class d0_2 {
    public static int a() {
        return android.graphics.BlendMode.DST_ATOP.ordinal();
    }

    public static void b(WindowInsets.Builder builder, Insets insets) {
        builder.setStableInsets(insets);
    }
}
