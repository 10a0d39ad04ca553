package app.subscription;

import com.android.billingclient.api.BillingResult;

import androidx.compose.foundation.text.input.a_2;

import java.util.List;

import kotlin.jvm.functions.Function0;

/**
 * billingResult must be non-null, because invoke reads its response code.
 */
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
        // A null purchase list is passed as a count of 0 instead of throwing.
        return a_2.a(responseCode, list != null ? list.size() : 0, "Play Billing 购买更新回调 | code=", " | purchaseCount=");
    }
}
