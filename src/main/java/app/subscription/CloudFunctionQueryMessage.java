/*
 * Formats one of two log lines around a stored string, choosing the prefix by variant when
 * invoke() is called.
 */
package app.subscription;

import kotlin.jvm.functions.Function0;

public final class CloudFunctionQueryMessage implements Function0 {
    // selects which message this instance supplies
    public final int variant;
    /**
     * Text appended after the chosen prefix; for variant 0 it fills the uid field.
     */
    public final String value;

    public CloudFunctionQueryMessage(String str, int i) {
        this.variant = i;
        this.value = str;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return app.compose.runtime.MessageFormatter.format("[RC][\u8ba2\u9605\u67e5\u8be2] \u8c03\u7528\u4e91\u51fd\u6570\u67e5\u8be2\u8ba2\u9605\u72b6\u6001 | uid=", this.value);
            default:
                // Every variant except 0 uses this second prefix.
                return app.compose.runtime.MessageFormatter.format("\u2b07\ufe0f \u4ece\u7f51\u7edc\u4e0b\u8f7d\u89c6\u9891\u7528\u4e8e\u5206\u4eab: ", this.value);
        }
    }
}
