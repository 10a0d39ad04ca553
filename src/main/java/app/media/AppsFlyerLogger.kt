package app.media

import android.content.Context
import android.content.pm.ApplicationInfo
import android.util.Log
import logging.DebugFlags
import com.appsflyer.AppsFlyerLib
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AppsFlyerLogger
    @Inject
    constructor(
        @ApplicationContext private val appContext: Context,
    ) {
        // Exceptions from the SDK call are logged and never rethrown to the caller.
        fun logEvent(
            eventName: String,
            eventValues: Map<String, Any?>,
        ) {
            try {
                val appsFlyer = AppsFlyerLib.getInstance()
                appsFlyer.logEvent(appContext, eventName, eventValues)

                val msgSupplier = { "事件记录成功: $eventName, 参数: $eventValues" }
                // The event message is logged only in debuggable builds; failures are logged
                // always.
                if (isDebugBuild()) {
                    Log.d(TAG, msgSupplier())
                }
            } catch (e: Exception) {
                val msgSupplier = { "事件记录失败: $eventName, 参数: $eventValues" }
                Log.e(TAG, msgSupplier(), e)
            }
        }

        companion object {
            private const val TAG = "AppsFlyerUtils"
        }
    }

// Reads the cached debuggable flag, resolving it from the application info on first use.
private fun isDebugBuild(): Boolean {
    DebugFlags.debuggable?.let { return it }
    // While appContext is null this yields false, and that false stays cached for later calls.
    val debuggable = (DebugFlags.appContext?.applicationInfo?.flags ?: 0) and ApplicationInfo.FLAG_DEBUGGABLE != 0
    DebugFlags.debuggable = debuggable
    return debuggable
}
