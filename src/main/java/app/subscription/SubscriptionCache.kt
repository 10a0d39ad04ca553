package app.subscription

import android.content.Context

import app.logging.DebugFlags

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

/**
 * 在 SharedPreferences 中缓存订阅状态。
 */
@Singleton
class SubscriptionCache @Inject constructor(
    @ApplicationContext private val appContext: Context
) {

    fun cacheSubscriptionStatus(isPremium: Boolean, entitlements: Set<String> = emptySet()) {
        // expiration_date is always stored as 0; last_verified is the write time in epoch
        // milliseconds. apply() updates memory at once and writes to disk in the background.
        appContext.getSharedPreferences("subscription_cache", Context.MODE_PRIVATE).edit()
            .putBoolean("is_premium", isPremium)
            .putLong("expiration_date", 0L)
            .putLong("last_verified", System.currentTimeMillis())
            .putStringSet("entitlements", entitlements)
            .apply()
        DebugFlags.debug(SubscriptionCachedMessage(entitlements, isPremium))
    }

    companion object
}
