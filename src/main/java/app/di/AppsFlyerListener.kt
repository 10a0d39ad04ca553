/*
 * Receives AppsFlyer attribution and conversion callbacks and forwards each attribution map to
 * MiraApplication.handleAttribution. Both failure callbacks log at error level in every build,
 * while success payloads are logged only when the app is debuggable. A successful conversion also
 * starts fetchAppsFlyerDeepLinkCoroutine, which decides whether the deferred deep link still needs
 * handling.
 */
package app.di

import android.content.pm.ApplicationInfo
import android.util.Log
import logging.DebugFlags
import com.appsflyer.AppsFlyerConversionListener
import com.zaldavo.goglowai.MiraApplication
import com.zaldavo.goglowai.data.TaskFailureThunk
import kotlinx.coroutines.launch

class AppsFlyerListener(val application: MiraApplication) : AppsFlyerConversionListener {
    override fun onAppOpenAttribution(map: Map<String, String>?) {
        val messageSupplier = { "onAppOpenAttribution: $map" }
        if (isDebuggable()) {
            Log.d("AppsFlyer", messageSupplier.invoke() as String)
        }
        MiraApplication.handleAttribution(this.application, map)
    }

    override fun onAttributionFailure(error: String?) {
        val messageSupplier = TaskFailureThunk(error, 1)
        Log.e("AppsFlyer", messageSupplier.invoke() as String)
    }

    override fun onConversionDataFail(error: String?) {
        val messageSupplier = { "onConversionDataFail: $error" }
        Log.e("AppsFlyer", messageSupplier.invoke() as String)
    }

    override fun onConversionDataSuccess(map: Map<String, Any>?) {
        val messageSupplier = { "onConversionDataSuccess: $map" }
        if (isDebuggable()) {
            Log.d("AppsFlyer", messageSupplier.invoke() as String)
        }
        MiraApplication.handleAttribution(this.application, map)
        // Launching in applicationScope lets the SDK callback return right away, while the
        // deep-link work is tied to the application's scope rather than to this call.
        this.application.applicationScope.launch {
            fetchAppsFlyerDeepLinkCoroutine(application, map)
        }
    }
}

// Debug logs are written only for debuggable builds; the result is cached in DebugFlags.
private fun isDebuggable(): Boolean {
    DebugFlags.debuggable?.let { return it }
    val context = DebugFlags.appContext
    // If appContext is still null on the first call, the result is false, and that false is cached
    // for every later call.
    val debuggable = context != null && (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
    DebugFlags.debuggable = debuggable
    return debuggable
}
