/*
 * Marks the given shortcut builder as not long-lived by passing false.
 */
package androidx.compose.ui.graphics;

import android.content.pm.ShortcutInfo;

public final class n_2 {
    public static void b(ShortcutInfo.Builder builder) {
        builder.setLongLived(false);
    }
}
