/*
 * Sends analytics events to the AppsFlyer SDK with the injected application context. Successes are
 * logged only in debuggable builds, and failures are logged without being rethrown. The two track
 * helpers fix the event names and parameters and pass them through logEvent. syncAppsFlyerUserId
 * lives in the companion, so it runs without an instance. Every debug check reads the shared
 * DebugFlags cache through isDebugBuild.
 */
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
        @ApplicationContext val appContext: Context,
    ) {
        fun logEvent(
            eventName: String,
            eventValues: Map<String, Any?>,
        ) {
            // An Exception from getInstance or logEvent ends up in the error log and is not passed
            // on to the caller.
            try {
                val appsFlyer = AppsFlyerLib.getInstance()
                appsFlyer.logEvent(appContext, eventName, eventValues)

                // The lambda holds off building the message, which includes the whole parameter
                // map, until the debug check passes.
                val msgSupplier = { "事件记录成功: $eventName, 参数: $eventValues" }
                if (isDebugBuild()) {
                    Log.d(TAG, msgSupplier())
                }
            } catch (e: Exception) {
                val msgSupplier = { "事件记录失败: $eventName, 参数: $eventValues" }
                // Failures are logged in every build type, with the event name and parameters for
                // context.
                Log.e(TAG, msgSupplier(), e)
            }
        }

        // 匿名用户转为已登录（Google）时记录一次
        fun trackAnonymousUserConvergedToGoogle() {
            logEvent(EVENT_ANONYMOUS_CONVERGED_TO_GOOGLE, emptyMap())
        }

        // 请求把 Google 账号关联到当前匿名用户时记录
        fun trackGoogleLoginLinked() {
            // The linking event is the only one of the two that carries a parameter, and it names
            // Google as the registration method.
            logEvent(EVENT_GOOGLE_LOGIN_LINKED, mapOf("af_registration_method" to "Google"))
        }

        companion object {
            private const val TAG = "AppsFlyerUtils"
            private const val EVENT_ANONYMOUS_CONVERGED_TO_GOOGLE = "anonymous_user_converged_to_google"
            private const val EVENT_GOOGLE_LOGIN_LINKED = "google_login_linked"
            const val GENDER_MALE = "male"
            const val GENDER_FEMALE = "female"
            const val GENDER_OTHER = "other"

            // Binds AppsFlyer events to the signed-in uid; SDK errors are logged and ignored.
            fun syncAppsFlyerUserId(uid: String) {
                try {
                    // The uid is passed through without any check, so an empty uid is sent as is.
                    AppsFlyerLib.getInstance().setCustomerUserId(uid)
                    if (isDebugBuild()) {
                        Log.d(TAG, "设置 CustomerUserId 成功: $uid")
                    }
                } catch (e: Exception) {
                    Log.e(TAG, "设置 CustomerUserId 失败: $uid", e)
                }
            }
        }
    }

// Reads the cached debuggable flag, resolving it from the application info on first use.
private fun isDebugBuild(): Boolean {
    DebugFlags.debuggable?.let { return it }
    // Infix and binds tighter than !=, so this masks the flag bits and compares the result with
    // zero. With no context the flags default to 0, and the result is false, which is then cached.
    val debuggable = (DebugFlags.appContext?.applicationInfo?.flags ?: 0) and ApplicationInfo.FLAG_DEBUGGABLE != 0
    DebugFlags.debuggable = debuggable
    return debuggable
}
