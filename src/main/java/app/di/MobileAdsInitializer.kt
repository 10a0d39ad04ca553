/*
 * Starts the Mobile Ads SDK for the activity with an AdsInitializationListener, and logs any
 * Throwable from initialize instead of letting it propagate.
 */
package app.di

import android.util.Log

import com.google.android.gms.ads.MobileAds
import com.zaldavo.goglowai.MainActivity

/**
 * AdMob 初始化器
 */
class MobileAdsInitializer(val activity: MainActivity) {

    fun run() {
        try {
            MobileAds.initialize(activity, AdsInitializationListener())
        } catch (throwable: Throwable) {
            Log.e("MiraLog", "Mobile Ads SDK initialization failed", throwable)
        }
    }
}
