/*
 * Keeps a wait time in milliseconds and, when invoke runs, formats it between the two literal
 * pieces of the wait-then-retry message with MessageFormatter.format.
 */
package app.subscription;

import app.compose.runtime.MessageFormatter;

import kotlin.jvm.functions.Function0;

public final class RetryWaitMessage implements Function0 {
    public final long waitMillis;

    public RetryWaitMessage(long j) {
        this.waitMillis = j;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return MessageFormatter.format(this.waitMillis, "等待 ", "ms 后重试");
    }
}
