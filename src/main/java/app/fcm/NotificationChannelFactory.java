/*
 * Creates a new channel with a fixed id and name at importance 3 on every call.
 */
package app.fcm;

import android.app.NotificationChannel;

public final class NotificationChannelFactory {
    public static NotificationChannel createDefaultChannel() {
        return new NotificationChannel("goglowai_notifications", "GoGlow通知", 3);
    }
}
