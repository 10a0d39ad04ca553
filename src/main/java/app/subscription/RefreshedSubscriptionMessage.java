/*
 * Returns, by variant, either a line describing the refreshed subscription state or the result of
 * a static helper on a selection manager.
 */
package app.subscription;

import androidx.compose.foundation.text.selection.SelectionManager;
import androidx.compose.foundation.text.selection.SelectionManager_androidKt;

import kotlin.jvm.functions.Function0;

public final class RefreshedSubscriptionMessage implements Function0 {
    // selects which value this instance supplies
    public final int variant;
    public final Object target;

    public RefreshedSubscriptionMessage(Object obj, int i) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // String concatenation calls the state's toString(), and a null target is rendered
                // as "null" rather than throwing.
                return "\ud83d\udcca \u5237\u65b0\u540e\u7684\u8ba2\u9605\u72b6\u6001: " + ((SubscriptionState2) this.target);
            default:
                return SelectionManager_androidKt.a((SelectionManager) this.target);
        }
    }
}
