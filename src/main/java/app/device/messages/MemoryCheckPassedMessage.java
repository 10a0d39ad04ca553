/*
 * Formats the memory-check-passed line: the usage ratio as a rounded percentage, then total, free
 * and expandable megabytes.
 */
package app.device.messages;


import app.compose.runtime.MessageFormatter;

import kotlin.jvm.functions.Function0;

public final class MemoryCheckPassedMessage implements Function0 {
    /**
     * A ratio, not a percent: 0.456 becomes Math.round(45.6) = 46 in the text.
     */
    public final double usagePercent;
    public final long totalAvailableMb;
    public final long freeMemoryMb;
    public final long expandableMemoryMb;

    public MemoryCheckPassedMessage(double usageRatio, long totalAvailableMb, long freeMemoryMb, long expandableMemoryMb) {
        this.usagePercent = usageRatio;
        this.totalAvailableMb = totalAvailableMb;
        this.freeMemoryMb = freeMemoryMb;
        this.expandableMemoryMb = expandableMemoryMb;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // MessageFormatter.start seeds the builder with the rounded percentage and its labels, and
        // the appends that follow add the free and expandable breakdown in parentheses.
        StringBuilder sb = MessageFormatter.start(Math.round(this.usagePercent * 100), "内存检查通过 - 应用内存使用率: ", "%, 总可用: ");
        sb.append(this.totalAvailableMb);
        MessageFormatter.append(sb, "MB (空闲: ", this.freeMemoryMb, "MB + 可扩展: ");
        sb.append(this.expandableMemoryMb);
        sb.append("MB)");
        return sb.toString();
    }
}
