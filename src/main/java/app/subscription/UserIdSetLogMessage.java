/*
 * Formats one of two log lines around a stored string, picking the prefix by variant when invoke()
 * is called.
 */
package app.subscription;

import app.compose.runtime.MessageFormatter;

import kotlin.jvm.functions.Function0;

public final class UserIdSetLogMessage implements Function0 {
    // selects which message this instance supplies
    public final int variant;
    public final String value;

    public UserIdSetLogMessage(String str, int i) {
        this.variant = i;
        this.value = str;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return MessageFormatter.format("[RC][\u767b\u5f55] \u8bbe\u7f6eRevenueCat\u7528\u6237ID | uid=", this.value);
            default:
                // Every variant other than 0 uses this second prefix; the same stored string fills
                // either line.
                return MessageFormatter.format("\u8bb0\u5f55\u4e8b\u4ef6\u5931\u8d25: ", this.value);
        }
    }
}
