/*
 * Hands AppsFlyer OneLink parameters to the deep link manager once. A boolean in the
 * mira_app_prefs SharedPreferences acts as the guard, so after the first run, later calls only log
 * in debuggable builds and return.
 */
package app.di

import android.content.pm.ApplicationInfo
import android.util.Log
import logging.DebugFlags
import com.zaldavo.goglowai.MiraApplication

suspend fun fetchAppsFlyerDeepLinkCoroutine(application: MiraApplication, deepLinkParams: Map<String, Any>?) {
    // Mode 0 is Context.MODE_PRIVATE.
    val prefs = application.getSharedPreferences("mira_app_prefs", 0)
    if (prefs.getBoolean("has_fetched_appsflyer_deferred_deeplink", false)) {
        if (isDebuggable()) {
            Log.d("AppsFlyer", "AppsFlyer \u5ef6\u8fdf\u6df1\u5ea6\u94fe\u63a5\u5df2\u5904\u7406\u8fc7\uff0c\u8df3\u8fc7")
        }
        return
    }
    val messageSupplier = { "AppsFlyer \u5ef6\u8fdf\u6df1\u5ea6\u94fe\u63a5 (OneLink): $deepLinkParams" }
    if (isDebuggable()) {
        Log.d("AppsFlyer", messageSupplier.invoke())
    }
    // The flag is written before the hand-off, including when deepLinkParams is null. A later call
    // therefore skips even if handleAppsFlyerOneLink fails.
    prefs.edit().putBoolean("has_fetched_appsflyer_deferred_deeplink", true).apply()
    application.deepLinkManager.handleAppsFlyerOneLink(deepLinkParams)
}

// Debug logs are written only for debuggable builds; the result is cached in DebugFlags.
private fun isDebuggable(): Boolean {
    DebugFlags.debuggable?.let { return it }
    val context = DebugFlags.appContext
    val debuggable = context != null && (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
    DebugFlags.debuggable = debuggable
    return debuggable
}
