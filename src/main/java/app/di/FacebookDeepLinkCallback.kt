package app.di

import android.content.SharedPreferences
import logging.DebugFlags
import com.zaldavo.goglowai.MiraApplication

internal suspend fun facebookDeepLinkCallback(data: B5.b_2?, prefs: SharedPreferences, application: MiraApplication) {
    // A null result or missing link still marks the fetch as done and passes null on, so it is
    // never retried.
    val deepLink = data?.a?.toString()
    DebugFlags.record(C.a_2(deepLink, 1))
    prefs.edit().putBoolean("has_fetched_facebook_deferred_deeplink", true).apply()
    application.deepLinkManager.handleFacebookDeferredDeepLink(deepLink)
}
