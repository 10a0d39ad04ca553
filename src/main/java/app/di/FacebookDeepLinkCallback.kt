/*
 * Finishes a Facebook deferred app-link fetch. It records the target URI string, marks the fetch
 * as done, and passes the link on to the deep link manager.
 */
package app.di

import android.content.SharedPreferences
import com.facebook.applinks.AppLinkData
import logging.DebugFlags
import com.zaldavo.goglowai.MiraApplication

internal suspend fun facebookDeepLinkCallback(data: AppLinkData?, prefs: SharedPreferences, application: MiraApplication) {
    // The value is null when the data or its targetUri is absent.
    val deepLink = data?.targetUri?.toString()
    DebugFlags.record { "Facebook deferred deep link: $deepLink" }
    // The flag is stored even for a null link, so an empty result is not fetched again.
    prefs.edit().putBoolean("has_fetched_facebook_deferred_deeplink", true).apply()
    application.deepLinkManager.handleFacebookDeferredDeepLink(deepLink)
}
