/*
 * Bridges the RevenueCat customer-info listener into a suspended coroutine. Success logs the
 * active entitlement keys and resumes the waiting continuation with the CustomerInfo; an error
 * resumes it with a SubscriptionException instead.
 */
package app.subscription

import logging.DebugFlags
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class CustomerInfoCallback(private val continuation: kotlinx.coroutines.CancellableContinuation<CustomerInfo>) : ReceiveCustomerInfoCallback {
    override fun onReceived(customerInfo: CustomerInfo) {
        DebugFlags.log { "✅ 获取用户信息成功" }
        DebugFlags.log { "📊 活跃权限: ${customerInfo.entitlements.active.keys}" }
        continuation.resume(customerInfo)
    }

    override fun onError(error: PurchasesError) {
        android.util.Log.e("MiraLog", "❌ 获取用户信息失败: ${error.message}")
        // The underlying error message is preferred when present, otherwise the top-level message
        // is used.
        continuation.resumeWithException(SubscriptionException("Failed to get user info: ${error.underlyingErrorMessage ?: error.message}", false))
    }
}
