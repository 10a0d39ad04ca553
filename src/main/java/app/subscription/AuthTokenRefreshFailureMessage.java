/*
 * Supplies one fixed value per variant when invoked: either a constant log string or the result of
 * a static call elsewhere in the app.
 */
package app.subscription;

import com.zaldavo.goglowai.data.SensitiveWordRepository;
import com.zaldavo.goglowai.ui.components.TaskResultActionButtonsKt;
import com.zaldavo.goglowai.ui.screens.CoinPurchaseScreenKt;

import kotlin.jvm.functions.Function0;

public final class AuthTokenRefreshFailureMessage implements Function0 {
    // selects which value this instance supplies
    public final int variant;

    public AuthTokenRefreshFailureMessage(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke() {
        // Variants 0 to 3 have their own cases; any other number, negative ones included, falls to
        // the default constant string, so an out-of-range variant never throws here.
        switch (this.variant) {
            case 0:
                return "[RC][\u8ba2\u9605\u67e5\u8be2] Firebase Auth Token\u5237\u65b0\u5931\u8d25";
            case 1:
                return SensitiveWordRepository.checkDisabledMessage();
            case 2:
                return TaskResultActionButtonsKt.noOpSecond();
            case 3:
                return CoinPurchaseScreenKt.onCreditItemNoOp();
            default:
                return "Mobile Ads SDK initialization failed";
        }
    }
}
