/*
 * Builds the warning that total available memory is too small to add a player. It lists free,
 * expandable and total megabytes in that order.
 */
package app.device.messages;

import app.compose.runtime.MessageFormatter;

import kotlin.jvm.functions.Function0;

public final class InsufficientMemoryWarning implements Function0 {
    public final long freeMemoryMb;
    public final long expandableMemoryMb;
    /**
     * Printed exactly as supplied: invoke never adds free and expandable, so the "free +
     * expandable = total" text holds only when the caller passes matching values, e.g. 100, 50,
     * 150.
     */
    public final long totalAvailableMb;

    public InsufficientMemoryWarning(long freeMemoryMb, long expandableMemoryMb, long totalAvailableMb) {
        this.freeMemoryMb = freeMemoryMb;
        this.expandableMemoryMb = expandableMemoryMb;
        this.totalAvailableMb = totalAvailableMb;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        StringBuilder sb = MessageFormatter.start(this.freeMemoryMb, "应用总可用内存不足 (当前空闲: ", "MB + 可扩展: ");
        sb.append(this.expandableMemoryMb);
        sb.append("MB = ");
        sb.append(this.totalAvailableMb);
        sb.append("MB)，不适合增加播放器");
        return sb.toString();
    }
}
