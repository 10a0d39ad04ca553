/*
 * Bridges the RevenueCat PurchaseCallback to a suspended coroutine. Each outcome becomes a Result
 * that goes to flow.finishPurchase together with the stored continuation. A completed purchase
 * counts as a success only when the customer has at least one active entitlement. Otherwise it
 * fails, like a store error, with the localized purchase_failed message. A user cancellation fails
 * with a SubscriptionException whose second argument is true, while every real failure passes
 * false.
 */
package app.subscription

import android.content.pm.ApplicationInfo
import android.util.Log
import com.zaldavo.goglowai.R
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.PurchaseCallback
import com.revenuecat.purchases.models.StoreTransaction
import kotlinx.coroutines.CancellableContinuation
import logging.DebugFlags

class PurchaseCallbackHandler(
    private val flow: RevenueCatService,
    private val continuation: CancellableContinuation<CustomerInfo>,
    private val purchasePackage: Package
) : PurchaseCallback {
    override fun onCompleted(storeTransaction: StoreTransaction, customerInfo: CustomerInfo) {
        DebugFlags.debug("UserLog") {
            "[RC][购买成功] productId=" +
                storeTransaction.productIds.joinToString() +
                " | activeEntitlements=" +
                customerInfo.entitlements.active.keys
        }
        // A transaction that completes with an empty active-entitlement map is reported as a
        // failure, not as a success.
        if (customerInfo.entitlements.active.isEmpty()) {
            DebugFlags.warn("UserLog") {
                "[RC][购买异常] 购买完成但无活跃权益 | productId=" + purchasePackage.product.id
            }
            val message = flow.application.getString(R.string.purchase_failed)
            flow.finishPurchase(
                continuation,
                Result.failure(SubscriptionException(message, false))
            )
        } else {
            flow.finishPurchase(continuation, Result.success(customerInfo))
        }
    }

    /**
     * userCancelled is checked first, so a cancellation is never logged at error level and never
     * gets the generic failure message.
     */
    override fun onError(error: PurchasesError, userCancelled: Boolean) {
        if (userCancelled) {
            val cancelLog = { "[RC][购买取消] productId=" + purchasePackage.product.id }
            // Debug output only for debuggable builds; the check is cached in DebugFlags.
            var debuggable = false
            // A non-null cached value is used as it is. Otherwise the context's FLAG_DEBUGGABLE
            // bit decides, and the result is stored so later calls skip the lookup. A null context
            // gives false, and that false is cached too.
            val cached = DebugFlags.debuggable
            if (cached != null) {
                debuggable = cached
            } else {
                val context = DebugFlags.context
                if (context != null && (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                    debuggable = true
                }
                DebugFlags.debuggable = debuggable
            }
            if (debuggable) {
                Log.d("UserLog", cancelLog())
            }
            flow.finishPurchase(
                continuation,
                Result.failure(SubscriptionException("User cancelled purchase", true))
            )
            return
        }
        // Unlike the cancel path, this is always logged, with the error code name, message and
        // underlying message.
        Log.e(
            "UserLog",
            "[RC][购买失败] productId=" +
                purchasePackage.product.id +
                " | code=" +
                error.code.name +
                " | message=" +
                error.message +
                " | underlying=" +
                error.underlyingErrorMessage
        )
        val message = flow.application.getString(R.string.purchase_failed)
        flow.finishPurchase(
            continuation,
            Result.failure(SubscriptionException(message, false))
        )
    }
}
