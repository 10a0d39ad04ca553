/*
 * Holds a cache age in milliseconds and passes it, with literal pieces before and after, to
 * MessageFormatter.format only when invoke runs, so the text is never built at construction.
 */
package app.subscription;

import app.compose.runtime.MessageFormatter;

import kotlin.jvm.functions.Function0;

public final class CacheExpiredMessage implements Function0 {
    public final long ageMillis;

    public CacheExpiredMessage(long j) {
        this.ageMillis = j;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return MessageFormatter.format(this.ageMillis, "Cache expired (age: ", "ms)");
    }
}
