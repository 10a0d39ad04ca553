package app.di

import logging.DebugFlags
import com.zaldavo.goglowai.MiraApplication
import com.zaldavo.goglowai.data.MultiSourceSupplierThunk

suspend fun fetchFacebookDeepLinkCoroutine(application: MiraApplication) {
    val prefs = application.getSharedPreferences("mira_app_prefs", 0)
    // Uses a key separate from the AppsFlyer flag, so each source is handled once on its own.
    if (prefs.getBoolean("has_fetched_facebook_deferred_deeplink", false)) {
        DebugFlags.record(MultiSourceSupplierThunk(2))
        return
    }
    // This function never sets the flag, so each call before it is stored starts a new fetch.
    val callback = VideoCountMessageSupplier(application, prefs)
    // Fetch the deferred app link on the Facebook SDK executor; the callback handles the result.
    C5.y_2.d(application, "context")
    val applicationId = com.facebook.e_2.b()
    val applicationContext = application.applicationContext
    com.facebook.e_2.c().execute(B5.a_2(applicationContext, applicationId, callback))
}
