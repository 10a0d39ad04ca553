/*
 * Sets a fixed description on a notification channel; a null channel throws NullPointerException.
 */
package app.fcm;

import android.app.NotificationChannel;

public final class ChannelDescriptionHelper {
    public static void applyDescription(NotificationChannel notificationChannel) {
        notificationChannel.setDescription("GoGlow应用推送通知");
    }
}
