/*
 * Supplies the text logged when the page pool fails to create a player; the switch has only a
 * default branch, so the stored variant never changes the result.
 */
package app.device.messages;

import kotlin.jvm.functions.Function0;

public final class PlayerPoolSetup implements Function0 {
    public final int variant;

    public PlayerPoolSetup(int variant) {
        this.variant = variant;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only the player-creation failure text is used (PagePlayerPool).
        switch (this.variant) {
            default:
                return "页面池创建播放器失败";
        }
    }
}
