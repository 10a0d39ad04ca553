/*
 * Switches notification lights on for the given channel; a null channel throws
 * NullPointerException.
 */
package app.fcm;

import android.app.NotificationChannel;

public final class ChannelLightHelper {
    public static void enableLights(NotificationChannel notificationChannel) {
        notificationChannel.enableLights(true);
    }
}
