/*
 * Sends analytics events, user ids and user properties to both Firebase Analytics and
 * ThinkingData, and also gives the user id to Crashlytics. trackEvent is the single path for
 * events. For page_show it first caches the page name in PageState. It then turns the parameters
 * into a Bundle for Firebase and a JSONObject for ThinkingData. The file-upload helpers only build
 * parameter maps for trackEvent. Failures are logged and never thrown.
 */
package app.analytics2

import android.os.Bundle
import android.util.Log
import cn.thinkingdata.analytics.TDAnalytics
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import javax.inject.Inject
import javax.inject.Singleton
import org.json.JSONObject

@Singleton
class AnalyticsManager @Inject constructor(
    @JvmField val firebaseAnalytics: FirebaseAnalytics
) {
    
    /**
     * 追踪事件，同时发送到 Firebase Analytics 和 ThinkingData
     */
    fun trackEvent(eventName: String, parameters: Map<String, Any>) {
        // 当为 page_show 时记录当前页面名称
        if (eventName == "page_show") {
            // Only a non-blank String page value is kept, trimmed, so "  Home " becomes "Home".
            // Other values leave the cached name unchanged.
            val pageName = (parameters["page"] as? String)?.let {
                val trimmed = it.trim()
                if (trimmed.isNotEmpty()) trimmed else null
            }
            if (pageName != null) {
                // Set before the send, so it holds even if sending fails below.
                PageState.currentPageName = pageName
            }
        }

        // One try covers both SDKs: if the Bundle or Firebase call throws, ThinkingData is not
        // called for this event.
        try {
            // 发送到 Firebase Analytics
            val bundle = parameters.toBundle()
            firebaseAnalytics.logEvent(eventName, bundle)
            
            // 发送到 ThinkingData
            val thinkingDataProperties = JSONObject()
            // 添加业务参数
            parameters.forEach { (key, value) ->
                thinkingDataProperties.put(key, value)
            }

            
            TDAnalytics.track(eventName, thinkingDataProperties)
            
        } catch (e: Exception) {
            Log.e(TAG, "事件埋点失败: $eventName", e)
        }
    }
    
    /**
     * 追踪文件上传事件，包含上传来源
     */
    fun trackFileUpload(type: String, uploadSource: String?) {
        val parameters = mutableMapOf<String, Any>("type" to type)
        // upload_source is left out entirely when null rather than sent empty.
        uploadSource?.let { parameters["upload_source"] = it }
        trackEvent("file_upload", parameters)
    }
    
    /**
     * 追踪文件上传错误事件
     */
    fun trackFileUploadError(errorCode: String) {
        trackEvent("file_upload_error", mapOf("error_code" to errorCode))
    }

     /**
     * 设置用户ID
     */
    fun setUserId2(userId: String?) {
        try {
            // Crashlytics gets an empty string for a null id, Firebase gets the null, and
            // ThinkingData login happens only for a non-null id.
            FirebaseCrashlytics.getInstance().setUserId(userId ?: "")

            firebaseAnalytics.setUserId(userId)
            userId?.let { TDAnalytics.login(it) }
        } catch (e: Exception) {
            Log.e(TAG, "设置用户ID失败", e)
        }
    }

    /**
     * 设置用户属性
     */
    fun setUserProperty(name: String, value: String?) {
        try {

            firebaseAnalytics.setUserProperty(name, value)
            
            // 发送到 ThinkingData
            val properties = JSONObject()
            // With a null value, org.json removes the key, so ThinkingData receives an empty
            // object.
            properties.put(name, value)
            TDAnalytics.userSet(properties)
            
            // 设置 ThinkingData 公共属性
            try {
                // Has its own try so a failure here is logged on its own and does not undo the
                // calls above.
                TDAnalytics.setSuperProperties(properties)
            } catch (e: Exception) {
                Log.e(TAG, "设置公共属性失败", e)
            }
            
        } catch (e: Exception) {
            Log.e(TAG, "设置用户属性失败: $name", e)
        }
    }
    
    companion object {
        private const val TAG = "AnalyticsManager"
        
        // 扩展函数：将 Map<String, Any> 转换为 Bundle
        fun Map<String, Any>.toBundle(): Bundle {
            val bundle = Bundle()
            // Known primitives keep their Bundle type, so 5 goes through putInt and 5L through
            // putLong. Any other value, such as a list, is stored as its toString().
            forEach { (key, value) ->
                when (value) {
                    is String -> bundle.putString(key, value)
                    is Int -> bundle.putInt(key, value)
                    is Long -> bundle.putLong(key, value)
                    is Double -> bundle.putDouble(key, value)
                    is Float -> bundle.putFloat(key, value)
                    is Boolean -> bundle.putBoolean(key, value)
                    else -> bundle.putString(key, value.toString())
                }
            }
            return bundle
        }
    }
}
