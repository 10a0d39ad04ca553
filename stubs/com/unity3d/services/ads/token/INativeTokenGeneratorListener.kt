// Stand-in for Unity Ads' INativeTokenGeneratorListener (com.unity3d.ads:unity-ads is not served): told when
// a bidding token is ready.
package com.unity3d.services.ads.token

interface INativeTokenGeneratorListener {
    fun onReady(token: String)
}
