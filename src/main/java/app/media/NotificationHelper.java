/*
 * Two static wrappers over Android notification and vibration APIs.
 */
package app.media;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.VibrationEffect;

public final class NotificationHelper {
    public static NotificationChannel getFallbackChannel(NotificationManager notificationManager) {
        // Looks the channel up by a fixed id; NotificationManager returns null when no channel has
        // that id.
        return notificationManager.getNotificationChannel("fcm_fallback_notification_channel");
    }

    public static VibrationEffect createWaveform(long[] timings, int[] amplitudes) {
        // A repeat index of -1 plays the waveform once, without looping.
        return VibrationEffect.createWaveform(timings, amplitudes, -1);
    }
}
