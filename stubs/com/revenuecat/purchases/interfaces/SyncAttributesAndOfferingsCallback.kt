// Stand-in for RevenueCat's SyncAttributesAndOfferingsCallback: the outcome of syncing attributes and
// refetching offerings (implemented by app/subscription/OfferingsSyncCallback).
package com.revenuecat.purchases.interfaces

import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.PurchasesError

interface SyncAttributesAndOfferingsCallback {
    fun onSuccess(offerings: Offerings)
    fun onError(error: PurchasesError)
}
