// Stand-in for Google Mobile Ads' RewardedAd (play-services-ads-api is not served here). There is no ad
// network: load always fills with a local ad, and show reports the events a watched ad reports
// (shown, impression, paid event worth nothing, reward, dismissed) on the main looper. An ad shows once.
package com.google.android.gms.ads.rewarded

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdapterResponseInfo
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.ResponseInfo

class RewardedAd private constructor(private val adUnitId: String) {
    var fullScreenContentCallback: FullScreenContentCallback? = null
    val responseInfo: ResponseInfo? = ResponseInfo(AdapterResponseInfo(SOURCE_NAME))
    private var onPaidEventListener: OnPaidEventListener? = null
    private var verificationOptions: ServerSideVerificationOptions? = null
    private var shown = false

    fun setOnPaidEventListener(listener: OnPaidEventListener?) {
        onPaidEventListener = listener
    }

    fun setServerSideVerificationOptions(options: ServerSideVerificationOptions) {
        verificationOptions = options
    }

    /**
     * Nothing is displayed on the activity here, unlike the real full-screen ad.
     */
    fun show(activity: Activity, listener: OnUserEarnedRewardListener) {
        val callback = fullScreenContentCallback
        if (shown) {
            main.post { callback?.onAdFailedToShowFullScreenContent(AdError(1, "The ad has already been shown.")) }
            return
        }
        shown = true
        main.post {
            callback?.onAdShowedFullScreenContent()
            callback?.onAdImpression()
            onPaidEventListener?.onPaidEvent(AdValue(0, "USD", 0L))
            val reward = RewardItem("reward", 1)
            // The verification options only reach the log, and the reward is fixed; for a real ad
            // the reward comes from the ad unit and the options go to its server-side verification
            // callback.
            Log.i(TAG, "reward granted unit=$adUnitId user=${verificationOptions?.userId} data=${verificationOptions?.customData}")
            listener.onUserEarnedReward(reward)
            callback?.onAdDismissedFullScreenContent()
        }
    }

    companion object {
        private const val TAG = "RewardedAdStandIn"
        private const val SOURCE_NAME = "stand-in"
        private val main = Handler(Looper.getMainLooper())

        @JvmStatic
        fun load(context: Context, adUnitId: String, adRequest: AdRequest, loadCallback: RewardedAdLoadCallback) {
            main.post { loadCallback.onAdLoaded(RewardedAd(adUnitId)) }
        }
    }
}
