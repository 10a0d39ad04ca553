/*
 * Creates a WindowInsets builder that starts from the values of existing insets.
 */
package androidx.compose.ui.graphics;

import android.view.WindowInsets;

public final class h0_2 {
    public static WindowInsets.Builder b(WindowInsets windowInsets) {
        return new WindowInsets.Builder(windowInsets);
    }
}
