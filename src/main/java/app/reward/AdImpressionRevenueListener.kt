/*
 * Handles a paid event on a rewarded ad. It converts the micro-unit value to currency units,
 * stores it on the view model and sends an analytics event with it. When an impression id is
 * present, it also reports the raw micros, currency code, mapped precision and ad source to the
 * RevenueCat ad tracker. Any exception from that report is caught. A warning is logged only when
 * the app is debuggable, which is worked out once and then cached in DebugFlags.
 */
package app.reward

import android.content.pm.ApplicationInfo
import android.util.Log
import logging.DebugFlags
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.rewarded.RewardedAd
import com.zaldavo.goglowai.ads.RewardedAdViewModel
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.ads.events.types.AdRevenueData
import com.revenuecat.purchases.ads.events.types.AdRevenuePrecision

class AdImpressionRevenueListener(
    private val viewModel: RewardedAdViewModel,
    private val impressionId: String?,
    private val rewardedAd: RewardedAd,
    private val adUnitId: String
) : OnPaidEventListener {
    override fun onPaidEvent(adValue: AdValue) {
        // valueMicros is in millionths of the currency unit, so 1_500_000 becomes 1.5.
        val value = adValue.valueMicros / 1_000_000.0
        viewModel.latestRewardedAdEcpm = value
        viewModel.analyticsManager.trackEvent("AD_im", mapOf("ecpm" to viewModel.latestRewardedAdEcpm))
        // Without an impression id the RevenueCat report is skipped, and only the view model and
        // analytics are updated.
        if (impressionId != null) {
            runCatching {
                val adTracker = Purchases.sharedInstance.adTracker
                // Maps the integer precision codes to RevenueCat's enum. Any code it does not
                // recognize falls back to UNKNOWN.
                val precision = when (adValue.precisionType) {
                    1 -> AdRevenuePrecision.ESTIMATED
                    2 -> AdRevenuePrecision.PUBLISHER_DEFINED
                    3 -> AdRevenuePrecision.EXACT
                    else -> AdRevenuePrecision.UNKNOWN
                }
                adTracker.trackAdRevenue(
                    AdRevenueData(
                        RewardedAdUtils.getAdSourceName(rewardedAd),
                        RewardedAdUtils.adMediatorName,
                        RewardedAdUtils.rewardedAdFormat,
                        "free_credits",
                        adUnitId,
                        impressionId,
                        adValue.valueMicros,
                        adValue.currencyCode,
                        precision
                    )
                )
            }.onFailure { error ->
                // 仅在可调试构建中输出警告日志，判断结果会被缓存
                val debuggable = DebugFlags.isDebuggable
                    ?: (((DebugFlags.context?.applicationInfo?.flags ?: 0) and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
                        .also { DebugFlags.isDebuggable = it }
                if (debuggable) {
                    Log.w("AdMonetizationTracker", RevenueCatFailureMessage("trackAdRevenue", error).invoke())
                }
            }
        }
    }
}
