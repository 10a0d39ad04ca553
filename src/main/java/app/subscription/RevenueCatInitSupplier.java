/*
 * Gives back a constant initialization-failure log line for variant 0 and, for any other variant,
 * the message returned by a static call made each time invoke() runs.
 */
package app.subscription;

import com.zaldavo.goglowai.data.task.CloudFunctionTrigger;

import kotlin.jvm.functions.Function0;

public final class RevenueCatInitSupplier implements Function0 {
    // selects which message this instance supplies
    public final int variant;

    public RevenueCatInitSupplier(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return "[RC][\u521d\u59cb\u5316] RevenueCat\u521d\u59cb\u5316\u5931\u8d25";
            default:
                return CloudFunctionTrigger.appCheckRefreshSuccessMessage();
        }
    }
}
