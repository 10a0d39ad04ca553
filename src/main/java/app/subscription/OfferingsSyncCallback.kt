/*
 * Receives the result of syncing attributes and offerings and only logs it. Errors are logged at
 * warning level through SyncErrorMessage, and successes at debug level through OfferingsDispatch0
 * kind 0. Nothing is logged unless the app resolves as debuggable.
 */
package app.subscription

import android.content.pm.ApplicationInfo
import android.util.Log
import app.common.SyncErrorMessage
import logging.DebugFlags
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.SyncAttributesAndOfferingsCallback

class OfferingsSyncCallback : SyncAttributesAndOfferingsCallback {
    override fun onError(error: PurchasesError) {
        val message = SyncErrorMessage(error, 1)
        // The debuggable flag is resolved once from the application info and cached
        val debuggable = DebugFlags.isDebuggable ?: run {
            val context = DebugFlags.context
            // With no context the flag resolves to false, and that false is cached like true, so
            // later calls reuse it without checking again.
            val value = context != null &&
                (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
            DebugFlags.isDebuggable = value
            value
        }
        if (debuggable) {
            Log.w("UserLog", message.invoke() as String)
        }
    }

    override fun onSuccess(offerings: Offerings) {
        val message = OfferingsDispatch0(offerings, 0)
        val debuggable = DebugFlags.isDebuggable ?: run {
            val context = DebugFlags.context
            val value = context != null &&
                (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
            DebugFlags.isDebuggable = value
            value
        }
        if (debuggable) {
            Log.d("UserLog", message.invoke() as String)
        }
    }

}
