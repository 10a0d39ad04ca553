/*
 * Serves as a Play Billing purchase listener, a Remote Config task continuation and a media3
 * listener event; each callback handles its own input and they share no state.
 */
package app.subscription

import logging.DebugFlags
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigContainer

class BillingConfigCallbacks() : PurchasesUpdatedListener, SuccessContinuation<ConfigContainer, Void>, androidx.media3.common.util.ListenerSet.Event<z2.b_2> {

    override fun invoke(value: z2.b_2) {
        value.javaClass
    }

    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase?>?
    ) {
        // Bundles the result and the possibly null purchase list into one message for the debug
        // log; no purchase is acknowledged or processed here.
        DebugFlags.logDebug(BillingPurchaseUpdateMessage(billingResult, purchases))
    }


    override fun then(task: ConfigContainer?): Task<Void?>? {
        return FirebaseRemoteConfig.d(task)
    }

    companion object {

        /**
         * Adds the third value to the product of the first two, then scales the sum by the fourth.
         */
        @JvmStatic
        fun computeScaledTotal(monotonicMultiplier: Long, realtimesPerMonotonic: Long, nanosHolderOffset: Long, scaledNanosBase: Long): Long {
            // For example, inputs 2, 3, 4 and 5 give (2*3+4)*5 = 50; Long arithmetic wraps
            // silently on overflow.
            return (monotonicMultiplier * realtimesPerMonotonic + nanosHolderOffset) * scaledNanosBase
        }
    }
}
