/*
 * Builds a purchase-refusal log line naming a package's product id, or another message from a
 * stored exception, depending on variant.
 */
package app.subscription;

import app.compose.runtime.MessageFormatter;

import com.zaldavo.goglowai.data.SensitiveWordRepository;
import com.revenuecat.purchases.Package;

import kotlin.jvm.functions.Function0;

public final class PurchaseBlockedMessage implements Function0 {
    // selects which value this instance supplies
    public final int variant;
    public final Object target;

    public PurchaseBlockedMessage(Object obj, int i) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // The id is read through getProduct().getId() at invoke time; a target that is not
                // a Package fails with ClassCastException only then.
                return MessageFormatter.format("[RC][\u8d2d\u4e70\u62e6\u622a] RevenueCat \u672a\u521d\u59cb\u5316\uff0c\u62d2\u7edd\u53d1\u8d77\u8d2d\u4e70 | productId=", ((Package) this.target).getProduct().getId());
            default:
                return SensitiveWordRepository.parseFailedMessage((Exception) this.target);
        }
    }
}
