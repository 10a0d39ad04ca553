package app.analytics3

import android.content.Context
import android.os.Bundle
import app.eventlog.ImplicitEventLogger
import com.facebook.FacebookSdk
import kotlin.random.Random

class FacebookEventLogger(context: Context) {
    @JvmField
    val eventLogger: ImplicitEventLogger
    fun logLocationEvent(data: Bundle?, event: String?) {
        // Logs only in sampled processes and only for event names containing "gps". A null event
        // name never logs.
        if (sampled && event?.contains("gps") == true) {
            if (FacebookSdk.getAutoLogAppEventsEnabled()) {
                eventLogger.delegate.logEvent(data, event)
            }
        }
    }

    /**
     * nextDouble is in [0, 1), so about one process in 10,000 passes the sample check.
     */
    companion object {
        // Decided once per process: only a small random share logs these events.
        @JvmField
        val sampled: Boolean = Random.nextDouble() <= 0.0001
    }

    init {
        eventLogger = ImplicitEventLogger(context)
    }
}
