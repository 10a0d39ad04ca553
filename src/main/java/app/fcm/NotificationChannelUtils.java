/*
 * compareToZero gives a negative, zero or positive int matching the duration's sign;
 * enableVibration switches vibration on for a channel.
 */
package app.fcm;

import android.app.NotificationChannel;

import java.time.Duration;

public final class NotificationChannelUtils {
    public static int compareToZero(Duration duration) {
        return duration.compareTo(Duration.ZERO);
    }

    public static void enableVibration(NotificationChannel notificationChannel) {
        notificationChannel.enableVibration(true);
    }
}
