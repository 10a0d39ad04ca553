/*
 * Bridges the restore-purchases callback to a suspended coroutine. Each callback resumes the
 * continuation once, with CustomerInfo on success or a non-recoverable SubscriptionException
 * otherwise. A restore that succeeds but finds no active entitlements is also turned into a
 * failure. The nested message objects build their log text only when they are invoked.
 */
package app.subscription

import android.util.Log
import logging.DebugFlags
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback
import kotlinx.coroutines.CancellableContinuation

/**
 * 恢复购买回调 - 管理协程完成状态
 */
class RestoreCallback(
    private val continuation: CancellableContinuation<CustomerInfo>
) : ReceiveCustomerInfoCallback {

    /**
     * This path always logs through Log.e, while the success path goes through DebugFlags.
     */
    override fun onError(error: PurchasesError) {
        Log.e("MiraLog", RestoreFailureMessage(error).invoke() as String)
        // The failure text prefers underlyingErrorMessage and falls back to message when that is
        // null.
        continuation.resumeWith(Result.failure(
            SubscriptionException(
                "Restore purchase failed: ${error.underlyingErrorMessage ?: error.message}",
                recoverable = false
            )
        ))
    }

    override fun onReceived(customerInfo: CustomerInfo) {
        DebugFlags.logDebug(RestoreSuccessMessage)
        DebugFlags.logDebug(ActiveEntitlementsMessage(customerInfo))

        // Success needs at least one active entitlement. An empty active map resumes with the
        // failure below, even though the restore call itself succeeded.
        if (customerInfo.entitlements.active.isNotEmpty()) {
            continuation.resumeWith(Result.success(customerInfo))
        } else {
            DebugFlags.logWarning(NoActiveSubscriptionMessage)
            continuation.resumeWith(Result.failure(
                SubscriptionException("No restorable purchases found", recoverable = false)
            ))
        }
    }

    /**
     * 恢复失败的消息生成器
     */
    class RestoreFailureMessage(
        private val error: PurchasesError
    ) : Function0<Any?> {
        override fun invoke(): Any? {
            return "❌ 恢复购买失败: ${error.message}"
        }
    }

    /**
     * 恢复成功的消息生成器（共享单例）
     */
    object RestoreSuccessMessage : Function0<Any?> {
        override fun invoke(): Any? {
            return "✅ 恢复购买成功"
        }
    }

    /**
     * 活跃权限的消息生成器（捕获customerInfo）
     */
    class ActiveEntitlementsMessage(
        private val customerInfo: CustomerInfo
    ) : Function0<Any?> {
        override fun invoke(): Any? {
            return "📊 活跃权限: ${customerInfo.entitlements.active.keys}"
        }
    }

    /**
     * 无活跃订阅的消息生成器（共享单例）
     */
    object NoActiveSubscriptionMessage : Function0<Any?> {
        override fun invoke(): Any? {
            return "⚠️ 恢复购买成功但未发现活跃订阅"
        }
    }
}
