package app.device.messages;

import com.zaldavo.goglowai.ui.components.PaywallFooterLinksKt;

import kotlin.jvm.functions.Function0;

public final class RecyclerFallbackMessage implements Function0 {
    public final int variant;

    public RecyclerFallbackMessage(int variant) {
        this.variant = variant;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Variant 0 returns the fixed recycle-failure text; any other value returns
        // PaywallFooterLinksKt.defaultSecondLinkClick().
        switch (this.variant) {
            case 0:
                return "回收播放器失败，改为释放";
            default:
                return PaywallFooterLinksKt.defaultSecondLinkClick();
        }
    }
}
