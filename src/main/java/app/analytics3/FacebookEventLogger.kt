/*
 * Sends events whose name contains "gps" to Facebook's internal app-events logger. Only a sampled
 * process (about one in ten thousand) sends them, and only while automatic app-event logging is
 * enabled.
 */
package app.analytics3

import android.content.Context
import android.os.Bundle
import com.facebook.appevents.InternalAppEventsLogger
import com.facebook.FacebookSdk
import kotlin.random.Random

class FacebookEventLogger(context: Context) {
    @JvmField
    val eventLogger: InternalAppEventsLogger
    fun logLocationEvent(data: Bundle?, event: String?) {
        // A null event fails this check.
        if (sampled && event?.contains("gps") == true) {
            if (FacebookSdk.getAutoLogAppEventsEnabled()) {
                eventLogger.logEvent(event, data)
            }
        }
    }

    companion object {
        // Decided once per process: only a small random share logs these events.
        @JvmField
        val sampled: Boolean = Random.nextDouble() <= 0.0001
    }

    init {
        eventLogger = InternalAppEventsLogger(context)
    }
}
