/*
 * Stores subscription status in the private "subscription_cache" preferences, stamped with the
 * write time; cacheSubscriptionStatus overwrites every key and getSubscriptionState rebuilds a
 * SubscriptionState from them.
 */
package app.subscription

import android.content.Context

import logging.DebugFlags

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

    /**
     * expiration_date is always written as 0, and entitlements saved with isPremium false are
     * ignored when read.
     */
    fun cacheSubscriptionStatus(isPremium: Boolean, entitlements: Set<String> = emptySet()) {
        // apply saves in the background, but the new values are visible to getSubscriptionState
        // immediately.
        appContext.getSharedPreferences("subscription_cache", Context.MODE_PRIVATE).edit()
            .putBoolean("is_premium", isPremium)
            .putLong("expiration_date", 0L)
            .putLong("last_verified", System.currentTimeMillis())
            .putStringSet("entitlements", entitlements)
            .apply()
        DebugFlags.debug(SubscriptionCachedMessage(entitlements, isPremium))
    }

    /**
     * Reads back what cacheSubscriptionStatus wrote. Nothing cached, or a cache older than
     * CACHE_VALIDITY_MS, gives Unknown.
     */
    fun getSubscriptionState(): SubscriptionState {
        val prefs = appContext.getSharedPreferences("subscription_cache", Context.MODE_PRIVATE)
        val lastVerified = prefs.getLong("last_verified", 0L)
        // A zero stamp means nothing was ever cached.
        if (lastVerified == 0L) return SubscriptionState.Unknown
        val age = System.currentTimeMillis() - lastVerified
        // Example: a cache written 25 hours ago has an age of 90,000,000 ms, above the 86,400,000
        // ms limit, so the result is Unknown.
        if (age > CACHE_VALIDITY_MS) {
            DebugFlags.debug { "Cache expired (age: ${age}ms)" }
            return SubscriptionState.Unknown
        }
        return if (prefs.getBoolean("is_premium", false)) {
            SubscriptionState.Premium(prefs.getStringSet("entitlements", null) ?: emptySet())
        } else {
            SubscriptionState.NotPremium
        }
    }

    companion object {
        private const val CACHE_VALIDITY_MS = 24 * 60 * 60 * 1000L
    }
}
