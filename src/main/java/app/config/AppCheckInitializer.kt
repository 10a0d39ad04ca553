/*
 * Installs Play Integrity as the Firebase App Check provider. On success it writes a debug log
 * line, but only for debuggable builds. Any exception is caught and logged as an error and a
 * warning, and then reported as an analytics event carrying the failure details. The exception
 * never leaves initialize.
 */
package app.config

import android.content.pm.ApplicationInfo
import android.util.Log
import logging.DebugFlags as AppLog
import cn.thinkingdata.analytics.TDAnalytics
import com.google.firebase.appcheck.FirebaseAppCheck
import com.google.firebase.appcheck.playintegrity.PlayIntegrityAppCheckProviderFactory
import com.zaldavo.goglowai.MiraApplication
import org.json.JSONObject

object AppCheckInitializer {

    @JvmStatic
    fun initialize(context: MiraApplication) {
        try {
            val firebaseAppCheck = FirebaseAppCheck.getInstance()
            firebaseAppCheck.installAppCheckProviderFactory(
                PlayIntegrityAppCheckProviderFactory.getInstance()
            )

            // The debuggable flag is read once from the logger's context and then cached there.
            val debuggable = AppLog.debuggable ?: run {
                val appContext = AppLog.appContext
                // Tests the FLAG_DEBUGGABLE bit. For example, flags with only that bit set give
                // true.
                val flag = appContext != null &&
                    (appContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
                AppLog.debuggable = flag
                flag
            }
            if (debuggable) {
                Log.d("AppCheckConfig", "Firebase App Check 初始化完成（正式环境 - Play Integrity）")
            }

        } catch (exception: Exception) {
            AppLog.e("AppCheckConfig", exception) { "Firebase App Check 初始化失败" }
            AppLog.w("AppCheckConfig") { "Firebase App Check 在调试环境中初始化失败，将使用模拟器配置" }
            // These fields become the event properties. error_message falls back to "unknown" when
            // the exception has no message.
            val fields = mapOf(
                "stage" to "initialize",
                "reason" to "exception",
                "error_type" to exception.javaClass.simpleName,
                "error_message" to (exception.message ?: "unknown")
            )
            // The reporting has its own try block, so a failure in building the JSON or in
            // tracking is only logged.
            try {
                val properties = JSONObject()
                for ((key, value) in fields) {
                    properties.put(key, value)
                }
                TDAnalytics.track("app_check_initialize_abnormal", properties)
            } catch (trackException: Exception) {
                Log.e(
                    "AppCheckConfig",
                    "TDAnalytics 异常埋点上报失败: app_check_initialize_abnormal",
                    trackException
                )
            }
        }
    }
}
