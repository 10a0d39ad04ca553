/*
 * Supplies either a fixed header line for a customer-info dump or a message obtained from a static
 * call, depending on variant.
 */
package app.subscription;

import com.zaldavo.goglowai.data.upload.CreditChecker;

import kotlin.jvm.functions.Function0;

public final class CustomerInfoDetailHeader implements Function0 {
    // selects which message this instance supplies
    public final int variant;

    public CustomerInfoDetailHeader(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return "=== [SubscriptionRepository] CustomerInfo \u8be6\u60c5 ===";
            // The static call runs on every invoke(), not once at construction.
            default:
                return CreditChecker.getCheckStartMessage();
        }
    }
}
