/*
 * Returns the hard-light blend mode's ordinal, and makes a fixed package name the notification
 * delegate of the given manager.
 */
package androidx.compose.ui.graphics;

import android.app.NotificationManager;

public final class K_2 {
    public static int a() {
        return android.graphics.BlendMode.HARD_LIGHT.ordinal();
    }

    public static void b(NotificationManager notificationManager) {
        notificationManager.setNotificationDelegate("com.google.android.gms");
    }
}
