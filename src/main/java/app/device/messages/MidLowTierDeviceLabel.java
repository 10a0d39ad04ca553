/*
 * Lazily builds the mid-low-tier device label from the stored score using MessageFormatter.format.
 */
package app.device.messages;

import app.compose.runtime.MessageFormatter;

import kotlin.jvm.functions.Function0;

public final class MidLowTierDeviceLabel implements Function0 {
    public final int score;

    public MidLowTierDeviceLabel(int score) {
        this.score = score;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return MessageFormatter.format(this.score, "中低端设备 (评分: ", ")");
    }
}
