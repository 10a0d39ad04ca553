/*
 * Produces a value chosen by variant from one stored target: variant 0 counts a customer's
 * entitlements into a labelled line, and the others cast the target and hand it to static helpers,
 * returning their result.
 */
package app.subscription;

import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.foundation.text.CoreTextFieldKt;

import com.zaldavo.goglowai.ui.components.TaskResultActionButtonsKt;
import com.zaldavo.goglowai.ui.viewmodels.SubscriptionViewModel;
import com.revenuecat.purchases.CustomerInfo;

import kotlin.jvm.functions.Function0;

public final class EntitlementCountSupplier implements Function0 {
    // selects which value this instance supplies
    public final int variant;
    public final Object target;

    public EntitlementCountSupplier(Object obj, int i) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Counts the entries returned by getAll(); with no entitlements the line simply
                // ends in 0.
                int size = ((CustomerInfo) this.target).getEntitlements().getAll().size();
                StringBuilder sb2 = new StringBuilder("\u6240\u6709\u6743\u9650\u6570\u91cf: ");
                sb2.append(size);
                return sb2.toString();
            case 1:
                return CoreTextFieldKt.l((Orientation) this.target);
            case 2:
                return TaskResultActionButtonsKt.invokeActionClick((Function0) this.target);
            default:
                // The view model is both the target and the argument, so variant 3 and every other
                // unlisted variant need a SubscriptionViewModel target.
                return SubscriptionViewModel.onRestoreStarted((SubscriptionViewModel) this.target);
        }
    }
}
