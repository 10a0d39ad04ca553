/*
 * Supplies the AdMob mediator and rewarded format constants for RevenueCat revenue reports, and
 * the name of the ad source that served a loaded ad.
 */
package app.reward

import com.google.android.gms.ads.rewarded.RewardedAd
import com.revenuecat.purchases.ads.events.types.AdFormat
import com.revenuecat.purchases.ads.events.types.AdMediatorName
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RewardedAdUtils @Inject constructor() {

    companion object {
        val rewardedAdFormat = AdFormat.REWARDED
        val adMediatorName = AdMediatorName.AD_MOB

        /**
         * Returns null when the response info, the adapter info or the name is missing, or when
         * the name is blank.
         */
        fun getAdSourceName(rewardedAd: RewardedAd): String? {
            return rewardedAd.responseInfo
                ?.loadedAdapterResponseInfo
                ?.adSourceName
                ?.takeIf { it.isNotBlank() }
        }
    }
}
