/*
 * Works through PageCacheCleaner's pending entries, flushing each one for which collectPending
 * gives back nothing, then clears the shared scheduled flag. Any failure is routed to
 * CrashShieldHandler instead of escaping. The whole run is skipped while that handler marks
 * PageCacheCleaner as crashing.
 */
package tasks;

import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ScheduledCleanupTask implements Runnable {
    @Override public final void run() {
        AtomicBoolean scheduled = PageCacheCleaner.scheduled;
        if (CrashShieldHandler.isObjectCrashing(PageCacheCleaner.class)) {
            // This early exit leaves scheduled as it was.
            return;
        }

        try {
            ArrayList pendingEntries = PageCacheCleaner.pendingEntries;
            // size is read once, so entries added during the loop are not visited in this run.
            int size = pendingEntries.size();
            int i = 0;
            while (i < size) {
                Object pending = pendingEntries.get(i);
                i++;
                PageCacheCleaner.Pending entry = (PageCacheCleaner.Pending) pending;

                synchronized (entry) {
                    PageCacheCleaner cleaner = PageCacheCleaner.INSTANCE;
                    boolean tracked = CrashShieldHandler.isObjectCrashing(PageCacheCleaner.class);
                    Collection ordered = null;
                    if (!tracked) {
                        try {
                            ordered = cleaner.collectPending(entry);
                        } catch (Throwable t) {
                            CrashShieldHandler.handleThrowable(t, PageCacheCleaner.class);
                        }
                    }

                    // A null result, from a failure or a crashing mark, counts the same as an
                    // empty one, so the entry is flushed either way.
                    if (ordered == null || ordered.isEmpty()) {
                        entry.flush();
                    }
                }
            }
        } catch (Throwable t) {
            // Failures are reported to the tracker instead of being thrown.
            try {
                scheduled.set(false);
                // Rethrowing inside the try sends t straight to the handler below, after the flag
                // is cleared.
                throw t;
            } catch (Throwable t1) {
                CrashShieldHandler.handleThrowable(t1, PageCacheCleaner.class);
                return;
            }
        }
        try {
            scheduled.set(false);
        } catch (Throwable t) {
            CrashShieldHandler.handleThrowable(t, PageCacheCleaner.class);
        }
    }
}
