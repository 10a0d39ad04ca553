/*
 * Starts event logging and periodic flushing once consent is granted; a change to no consent does
 * nothing. It holds the EventLogger class lock, flips EventLogger.started, calls EventLogger.start
 * when p_2.c() returns true, and then schedules FlushScheduler.flushTask on
 * FlushScheduler.executor.
 */
package app.analytics;

import com.facebook.p_2;

import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import app.eventlog.EventLogger;
import app.eventlog.FlushScheduler;
import tasks.ConsentStateListener;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AnalyticsStartListener implements ConsentStateListener.Callback {
    @Override // tasks.ConsentStateListener.Callback
    public final void onConsentChanged(boolean hasConsent) {
        if (hasConsent) {
            AtomicBoolean startedFlag = EventLogger.started;
            synchronized (EventLogger.class) {
                // A suppressed EventLogger returns before the started flag is touched, so a later
                // call can still do the start work.
                if (CrashShieldHandler.isSuppressed(EventLogger.class)) {
                    return;
                }
                try {
                    // getAndSet returns the old value, so the first caller sees false and goes on,
                    // and every later caller sees true and returns.
                    if (EventLogger.started.getAndSet(true)) {
                        return;
                    }
                    com.facebook.FacebookSdk instance = com.facebook.FacebookSdk.INSTANCE;
                    if (p_2.c()) {
                        EventLogger.start();
                    }
                    int pending = FlushScheduler.pendingCount;
                    if (CrashShieldHandler.isSuppressed(FlushScheduler.class)) {
                        return;
                    }
                    try {
                        // The first run starts at once (delay 0), and each later run starts 500 ms
                        // after the previous one ends, so runs never overlap.
                        FlushScheduler.executor.scheduleWithFixedDelay(FlushScheduler.flushTask, 0L, 500L, TimeUnit.MILLISECONDS);
                    } catch (Throwable th) {
                        CrashShieldHandler.report(FlushScheduler.class, th);
                    }
                } catch (Throwable th2) {
                    // Throwables are reported, not rethrown, so a failure here does not escape the
                    // consent callback.
                    CrashShieldHandler.report(EventLogger.class, th2);
                }
            }
        }
    }
}
