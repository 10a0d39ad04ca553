// Stand-in for the Unity mediation adapter's event holder (decompiled name kept by its caller,
// ads/unity/UnityInterstitialForwarder): b_2 lists the interstitial events in the order the forwarder
// maps them (loaded, opened, clicked, closed, left application).
package com.google.ads.mediation.unity

class a_2 {
    enum class b_2 { AD_LOADED, AD_OPENED, AD_CLICKED, AD_CLOSED, AD_LEFT_APPLICATION }
}
