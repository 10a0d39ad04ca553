/*
 * Supplies the message logged when reading total memory fails and a default value is used instead;
 * the string is produced only when invoke runs.
 */
package app.device.messages;

import kotlin.jvm.functions.Function0;

public final class TotalMemoryFallbackMessage implements Function0 {
    public final int variant;

    public TotalMemoryFallbackMessage(int variant) {
        this.variant = variant;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Every variant returns the fixed fallback text.
        switch (this.variant) {
            default:
                return "获取总内存失败，使用默认值";
        }
    }
}
