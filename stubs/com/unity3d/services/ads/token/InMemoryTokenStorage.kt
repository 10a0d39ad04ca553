// Stand-in for Unity Ads' InMemoryTokenStorage (com.unity3d.ads:unity-ads is not served): keeps the latest
// ready token in memory. `a` is the name its caller (app/ui/TokenGeneratorListener) uses.
package com.unity3d.services.ads.token

object InMemoryTokenStorage {
    @Volatile
    private var token: String? = null

    @JvmStatic
    fun a(token: String?) {
        this.token = token
    }
}
