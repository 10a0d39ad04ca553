// Stand-in for Google Mobile Ads' MediationInterstitialListener: the events a mediation adapter forwards.
package com.google.android.gms.ads.mediation

interface MediationInterstitialListener {
    fun onAdLoaded(adapter: MediationInterstitialAdapter)
    fun onAdOpened(adapter: MediationInterstitialAdapter)
    fun onAdClicked(adapter: MediationInterstitialAdapter)
    fun onAdClosed(adapter: MediationInterstitialAdapter)
    fun onAdLeftApplication(adapter: MediationInterstitialAdapter)
}
