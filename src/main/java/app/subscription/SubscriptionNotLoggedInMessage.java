/*
 * Returns, by variant, a constant log line, Unit, or a constant callback-unregister failure
 * string.
 */
package app.subscription;

import kotlin.Unit;
import com.zaldavo.goglowai.MainActivity;
import com.zaldavo.goglowai.ui.screens.CoinPurchaseScreenKt;

import kotlin.jvm.functions.Function0;

public final class SubscriptionNotLoggedInMessage implements Function0 {
    // selects which value this instance supplies
    public final int variant;

    public SubscriptionNotLoggedInMessage(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return "[RC][\u8ba2\u9605\u67e5\u8be2] \u5f53\u524d\u7528\u6237\u672a\u767b\u5f55\uff0c\u65e0\u6cd5\u67e5\u8be2\u8ba2\u9605\u72b6\u6001";
            case 1:
                // Variant 1 returns Unit, so callers get a value without any work being done.
                return Unit.INSTANCE;
            default:
                // Any variant other than 0 or 1, negative ones included, returns the English
                // string below.
                MainActivity.Companion.getClass();
                return "Failed to unregister screen capture callback";
        }
    }
}
