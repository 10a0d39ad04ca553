/*
 * Adapts the RevenueCat offerings listener to a suspended coroutine. Success resumes it with the
 * Offerings, and an error resumes it with a SubscriptionException.
 */
package app.subscription

import logging.DebugFlags
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class OfferingsCallback(private val continuation: kotlinx.coroutines.CancellableContinuation<Offerings>) : ReceiveOfferingsCallback {
    override fun onReceived(offerings: Offerings) {
        // Logs 0 packages instead of failing when there is no current offering.
        DebugFlags.log { "✅ 获取订阅套餐成功: ${offerings.current?.availablePackages?.size ?: 0} 个套餐" }
        continuation.resume(offerings)
    }

    override fun onError(error: PurchasesError) {
        android.util.Log.e("MiraLog", "❌ 获取订阅套餐失败: ${error.message}")
        // The underlying error message is used first, then the top-level message.
        continuation.resumeWithException(SubscriptionException("Failed to get subscription info: ${error.underlyingErrorMessage ?: error.message}", false))
    }
}
