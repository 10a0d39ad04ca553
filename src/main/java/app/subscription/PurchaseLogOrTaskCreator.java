/*
 * Defers building one of three messages from a captured object, picked by the variant set at
 * construction. Variant 0 expects a RevenueCat Package and logs that a repeated purchase request
 * was ignored while one is in progress, naming the product ID. Variant 1 expects a String logged
 * as the start of a video thumbnail extraction. Any other value hands a SubscriptionCheckContext
 * to TaskCreator.
 */
package app.subscription;

import app.compose.runtime.MessageFormatter;

import com.zaldavo.goglowai.data.upload.SubscriptionCheckContext;
import com.zaldavo.goglowai.data.upload.TaskCreator;

import kotlin.jvm.functions.Function0;

public final class PurchaseLogOrTaskCreator implements Function0 {
    public final /* synthetic */ int variant;
    public final /* synthetic */ Object captured;

    public PurchaseLogOrTaskCreator(Object obj, int i) {
        this.variant = i;
        this.captured = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // The product ID is read only now, through getProduct().getId(), so the captured
                // Package must be non-null when invoke runs.
                return MessageFormatter.format("[RC][购买拦截] 已有购买流程进行中，忽略重复请求 | productId=",
                        ((com.revenuecat.purchases.Package) this.captured).getProduct().getId());
            case 1:
                return MessageFormatter.format("🎬 开始提取视频缩略图: ", (String) this.captured);
            default:
                return TaskCreator.subscriptionCheckMessage((SubscriptionCheckContext) this.captured);
        }
    }
}
