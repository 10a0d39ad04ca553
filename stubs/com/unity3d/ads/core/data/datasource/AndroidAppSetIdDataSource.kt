// Stand-in for Unity Ads' AndroidAppSetIdDataSource (com.unity3d.ads:unity-ads is not served): hands an
// app-set-id lookup result to its callback. `a` is the name its caller (app/subscription/SuccessCallbackAdapter) uses.
package com.unity3d.ads.core.data.datasource

object AndroidAppSetIdDataSource {
    @JvmStatic
    fun a(result: Any?, callback: (Any?) -> Any?) {
        callback(result)
    }
}
