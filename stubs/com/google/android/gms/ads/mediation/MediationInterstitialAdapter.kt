// Stand-in for Google Mobile Ads' MediationInterstitialAdapter: the type of a mediation adapter that serves interstitials.
package com.google.android.gms.ads.mediation

interface MediationInterstitialAdapter
