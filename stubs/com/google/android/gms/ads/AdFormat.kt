// Stand-in for Google Mobile Ads' AdFormat: the ad formats a query signal can be generated for.
package com.google.android.gms.ads

enum class AdFormat { BANNER, INTERSTITIAL, REWARDED, UNKNOWN }
