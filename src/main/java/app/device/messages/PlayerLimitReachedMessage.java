/*
 * Reports that the recommended maximum number of players has been reached, appending the stored
 * count to the text on each invoke.
 */
package app.device.messages;

import kotlin.jvm.functions.Function0;

public final class PlayerLimitReachedMessage implements Function0 {
    public final int playerCount;

    public PlayerLimitReachedMessage(int playerCount) {
        this.playerCount = playerCount;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "已达到推荐最大播放器数量: " + this.playerCount;
    }
}
