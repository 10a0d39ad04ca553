/*
 * Bridges Play Billing connection setup into a coroutine. The setup result resumes the waiting
 * caller only while it is still active. A disconnect is only logged and resumes nothing.
 */
package app.subscription

import logging.DebugFlags
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class BillingSetupListener(
    private val continuation: CancellableContinuation<BillingResult>
) : BillingClientStateListener {
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (continuation.isActive) continuation.resume(billingResult)
    }

    override fun onBillingServiceDisconnected() {
        DebugFlags.warn { "Play Billing 服务连接已断开" }
    }
}
