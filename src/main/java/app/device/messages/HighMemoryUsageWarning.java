/*
 * Formats the warning that app memory use is too high to add a player.
 */
package app.device.messages;

import kotlin.jvm.functions.Function0;

public final class HighMemoryUsageWarning implements Function0 {
    /**
     * Holds a fraction rather than a percent: 0.873 is shown as 87%.
     */
    public final double usagePercent;

    public HighMemoryUsageWarning(double usageRatio) {
        this.usagePercent = usageRatio;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "应用内存使用率过高 (" + Math.round(this.usagePercent * 100) + "%)，不适合增加播放器";
    }
}
