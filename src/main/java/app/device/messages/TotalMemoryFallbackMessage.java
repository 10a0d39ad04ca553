package app.device.messages;

import com.zaldavo.goglowai.ui.viewmodels.CoinPurchaseViewModel;

import kotlin.jvm.functions.Function0;

public final class TotalMemoryFallbackMessage implements Function0 {
    public final int variant;

    public TotalMemoryFallbackMessage(int variant) {
        this.variant = variant;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Variant 0 returns the fixed fallback text; any other value returns
        // CoinPurchaseViewModel.initialValue().
        switch (this.variant) {
            case 0:
                return "获取总内存失败，使用默认值";
            default:
                return CoinPurchaseViewModel.initialValue();
        }
    }
}
