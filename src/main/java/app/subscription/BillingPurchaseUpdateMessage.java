/*
 * Builds a Play Billing purchase-update log line from a BillingResult and a purchase list captured
 * at construction. The response code and the purchase count are read only when invoke runs.
 */
package app.subscription;

import com.android.billingclient.api.BillingResult;


import java.util.List;

import kotlin.jvm.functions.Function0;

public final class BillingPurchaseUpdateMessage implements Function0 {
    public final BillingResult billingResult;
    public final List purchases;

    public BillingPurchaseUpdateMessage(BillingResult billingResult, List list) {
        this.billingResult = billingResult;
        this.purchases = list;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int responseCode = this.billingResult.getResponseCode();
        List list = this.purchases;
        // A null list counts as zero purchases, so response code 1 with no list gives a line
        // ending in "code=1 | purchaseCount=0". The BillingResult itself must be non-null, since
        // getResponseCode is called on it.
        return "Play Billing 购买更新回调 | code=" + responseCode + " | purchaseCount=" + (list != null ? list.size() : 0);
    }
}
