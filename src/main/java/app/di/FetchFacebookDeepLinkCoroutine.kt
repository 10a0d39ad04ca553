package app.di

import com.facebook.FacebookSdk
import com.facebook.applinks.AppLinkData
import kotlinx.coroutines.suspendCancellableCoroutine
import logging.DebugFlags
import com.zaldavo.goglowai.MiraApplication
import kotlin.coroutines.resume

suspend fun fetchFacebookDeepLinkCoroutine(application: MiraApplication) {
    val prefs = application.getSharedPreferences("mira_app_prefs", 0)
    // Uses a key separate from the AppsFlyer flag, so each source is handled once on its own.
    if (prefs.getBoolean("has_fetched_facebook_deferred_deeplink", false)) {
        DebugFlags.record { "Facebook \u5ef6\u8fdf\u6df1\u5ea6\u94fe\u63a5\u5df2\u8bf7\u6c42\u8fc7\uff0c\u8df3\u8fc7" }
        return
    }
    // Fetch the deferred app link on the Facebook SDK executor; the callback, which stores the
    // flag, handles the result back in this coroutine.
    val applicationId = FacebookSdk.getApplicationId()
    val data = suspendCancellableCoroutine<AppLinkData?> { continuation ->
        AppLinkData.fetchDeferredAppLinkData(application.applicationContext, applicationId) { continuation.resume(it) }
    }
    facebookDeepLinkCallback(data, prefs, application)
}
