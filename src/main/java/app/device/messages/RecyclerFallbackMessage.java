/*
 * Supplies the message logged when recycling a player fails and the player is released instead; no
 * field affects the text.
 */
package app.device.messages;

import kotlin.jvm.functions.Function0;

public final class RecyclerFallbackMessage implements Function0 {
    public final int variant;

    public RecyclerFallbackMessage(int variant) {
        this.variant = variant;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Every variant returns the fixed recycle-failure text.
        switch (this.variant) {
            default:
                return "回收播放器失败，改为释放";
        }
    }
}
