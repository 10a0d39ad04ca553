/*
 * Returns the soft-light blend mode's ordinal, and clears the given manager's notification
 * delegate by passing null.
 */
package androidx.compose.ui.graphics;

import android.app.NotificationManager;

public final class L_2 {
    public static int a() {
        return android.graphics.BlendMode.SOFT_LIGHT.ordinal();
    }

    public static void b(NotificationManager notificationManager) {
        notificationManager.setNotificationDelegate(null);
    }
}
