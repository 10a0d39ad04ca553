// Stand-in for RevenueCat's ad event tracker (Purchases.adTracker): RevenueCat's backend can't be reached,
// so each ad event is written to logcat.
package com.revenuecat.purchases.ads.events

import android.util.Log
import com.revenuecat.purchases.ads.events.types.AdDisplayedData
import com.revenuecat.purchases.ads.events.types.AdFailedToLoadData
import com.revenuecat.purchases.ads.events.types.AdLoadedData
import com.revenuecat.purchases.ads.events.types.AdOpenedData
import com.revenuecat.purchases.ads.events.types.AdRevenueData

class AdTracker internal constructor() {
    fun trackAdLoaded(data: AdLoadedData) = record("ad_loaded", data)

    fun trackAdFailedToLoad(data: AdFailedToLoadData) = record("ad_failed_to_load", data)

    fun trackAdOpened(data: AdOpenedData) = record("ad_opened", data)

    fun trackAdDisplayed(data: AdDisplayedData) = record("ad_displayed", data)

    fun trackAdRevenue(data: AdRevenueData) = record("ad_revenue", data)

    private fun record(name: String, data: Any) {
        Log.d("RevenueCatStandIn", "$name $data")
    }
}
