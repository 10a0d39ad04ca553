/*
 * Formats the recommended maximum player count together with the device tier and a memory-state
 * word.
 */
package app.device.messages;

import app.compose.runtime.MessageFormatter;

import kotlin.jvm.functions.Function0;

public final class RecommendedPlayerLimitMessage implements Function0 {
    public final int maxPlayerCount;
    /**
     * Appended through StringBuilder.append(Object), so it prints whatever the tier's toString
     * returns.
     */
    public final DeviceCapabilityChecker.DeviceTier deviceTier;
    public final DeviceCapabilityChecker.MemoryState memoryState;

    public RecommendedPlayerLimitMessage(int maxPlayerCount, DeviceCapabilityChecker.DeviceTier deviceTier, DeviceCapabilityChecker.MemoryState memoryState) {
        this.maxPlayerCount = maxPlayerCount;
        this.deviceTier = deviceTier;
        this.memoryState = memoryState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only the insufficient flag of the memory state is shown: true prints 不足 (insufficient)
        // and false prints 正常 (normal). A null memoryState throws here.
        boolean insufficient = this.memoryState.insufficient;
        StringBuilder sb = new StringBuilder("推荐最大播放器数量: ");
        sb.append(this.maxPlayerCount);
        sb.append(" (设备等级: ");
        sb.append(this.deviceTier);
        sb.append(", 内存状态: ");
        return MessageFormatter.finish(sb, insufficient ? "不足" : "正常", ")");
    }
}
