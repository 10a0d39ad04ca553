/*
 * Handles two callbacks, casting its two constructor values differently for each. A billing
 * subscription-status update is tracked in analytics and logged before onUpdated runs; a no-action
 * result is only debug-logged, and any other code is logged as a warning. A consent update failure
 * is handed, with both values and the error, to a_2.h.
 */
package app.subscription

import logging.DebugFlags

import com.android.billingclient.api.InAppMessageResponseListener
import com.android.billingclient.api.InAppMessageResult
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError

/**
 * 处理 Play 结算应用内消息结果，以及 UMP 同意信息更新失败的回调。
 */
class PurchaseMessageListener(private val state: Any, private val onUpdated: Any) : InAppMessageResponseListener, ConsentInformation.OnConsentInfoUpdateFailureListener {
    override fun onInAppMessageResponse(inAppMessageResult: InAppMessageResult) {
    // These casts assume billing-path arguments; an instance built for the consent path throws
    // ClassCastException here.
    val playBillingManager = state as PlayBillingInAppMessageManager
    val onSubscriptionStatusUpdated = onUpdated as () -> Unit
        when (inAppMessageResult.responseCode) {
            InAppMessageResult.InAppMessageResponseCode.SUBSCRIPTION_STATUS_UPDATED -> {
                val purchaseToken = inAppMessageResult.purchaseToken
                // Only whether a non-blank token exists is passed on, never the token itself.
                val hasPurchaseToken = !purchaseToken.isNullOrBlank()
                playBillingManager.analyticsManager.trackEvent(
                    "play_billing_status_updated",
                    mapOf("has_purchase_token" to hasPurchaseToken)
                )
                DebugFlags.info(PurchaseTokenEvent(hasPurchaseToken))
                onSubscriptionStatusUpdated()
            }
            InAppMessageResult.InAppMessageResponseCode.NO_ACTION_NEEDED -> {
                DebugFlags.debug(NoActionNeededLog(0))
            }
            else -> {
                DebugFlags.warn(InAppMessageFailureLog(inAppMessageResult, 0))
            }
        }
    }

    override fun onConsentInfoUpdateFailure(formError: FormError) {
        com.applovin.impl.privacy.cmp.a_2.h(
            state as com.applovin.impl.privacy.cmp.a_2,
            onUpdated as com.applovin.impl.privacy.cmp.a_2.a_3,
            formError
        )
    }
}
