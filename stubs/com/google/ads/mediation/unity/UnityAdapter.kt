// Stand-in for the Google Mobile Ads Unity mediation adapter (com.google.ads.mediation:unity is not served):
// the adapter type that forwarded interstitial events name as their source.
package com.google.ads.mediation.unity

import com.google.android.gms.ads.mediation.MediationInterstitialAdapter

class UnityAdapter : MediationInterstitialAdapter
