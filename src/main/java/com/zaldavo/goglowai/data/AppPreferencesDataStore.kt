/*
 * Stores app preferences in a Preferences DataStore file named "app_preferences" and exposes them
 * as flows, suspend getters and suspend setters. Every flow maps the same DataStore data stream
 * and fills in a default when a key is missing: false, 0 or an empty string. Home type and content
 * preference are normalized through HomeType and ContentPreference both when saved and when read.
 * The daily reward-ad usage is kept as a date key plus a count, and both are rewritten together in
 * one edit.
 */
package com.zaldavo.goglowai.data

import android.content.Context
import android.util.Log
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStore
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import logging.DebugFlags
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * 应用偏好使用的 Preferences DataStore。
 * 文件损坏时记录错误日志，并以空偏好恢复。
 */
internal val Context.appPreferencesDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "app_preferences",
    corruptionHandler = ReplaceFileCorruptionHandler { e -> handleCorruption(e) }
)

/**
 * ReplaceFileCorruptionHandler calls this when the file cannot be read. The empty preferences it
 * returns replace the file, so every flow then yields its defaults.
 */
private fun handleCorruption(e: CorruptionException): Preferences {
    Log.e("MiraLog", getCorruptionFallbackMessage(), e)
    return emptyPreferences()
}

/**
 * Supplies the message that the corruption handler logs.
 */
fun getCorruptionFallbackMessage(): String =
    "app_preferences 损坏，使用空偏好恢复"

@Singleton
class AppPreferencesDataStore @Inject constructor(
    @ApplicationContext private val context: Context
) {
    companion object {
        private val HOME_TYPE_KEY = stringPreferencesKey("home_type")
        private val CONTENT_PREFERENCE_KEY = stringPreferencesKey("content_preference")
        private val FREE_CREDITS_FLOATING_ELIGIBLE_KEY = booleanPreferencesKey("free_credits_floating_eligible")
        private val FREE_CREDITS_FLOATING_ELIGIBLE_MEMBER_KEY =
            booleanPreferencesKey("free_credits_floating_eligible_member")
        private val REWARD_AD_DAILY_DATE_KEY = stringPreferencesKey("reward_ad_daily_date")
        private val REWARD_AD_DAILY_COUNT_KEY = intPreferencesKey("reward_ad_daily_count")
    }

    /**
     * DataStore emits after any key changes, not only home_type, so collectors may receive the
     * same value more than once.
     */
    val homeTypeFlow: Flow<String> = context.appPreferencesDataStore.data
        .map { preferences ->
            HomeType.normalize(preferences[HOME_TYPE_KEY])
        }

    val contentPreferenceFlow: Flow<String> = context.appPreferencesDataStore.data
        .map { preferences ->
            ContentPreference.normalizeValue(preferences[CONTENT_PREFERENCE_KEY])
        }

    val freeCreditsFloatingEligibleFlow: Flow<Boolean> = context.appPreferencesDataStore.data
        .map { preferences ->
            preferences[FREE_CREDITS_FLOATING_ELIGIBLE_KEY] ?: false
        }

    val freeCreditsFloatingEligibleMemberFlow: Flow<Boolean> = context.appPreferencesDataStore.data
        .map { preferences ->
            preferences[FREE_CREDITS_FLOATING_ELIGIBLE_MEMBER_KEY] ?: false
        }

    /**
     * If no ad has ever been recorded, this emits an empty dateKey with a count of 0.
     */
    val rewardAdDailyUsageFlow: Flow<RewardAdDailyUsage> = context.appPreferencesDataStore.data
        .map { preferences ->
            RewardAdDailyUsage(
                dateKey = preferences[REWARD_AD_DAILY_DATE_KEY].orEmpty(),
                count = preferences[REWARD_AD_DAILY_COUNT_KEY] ?: 0
            )
        }

    suspend fun getContentPreference(): String = contentPreferenceFlow.first()

    suspend fun getHomeType(): String = homeTypeFlow.first()

    /**
     * Reads a single snapshot and leaves the date comparison to countFor.
     */
    suspend fun getRewardAdDailyCount(dateKey: String): Int =
        rewardAdDailyUsageFlow.first().countFor(dateKey)

    /**
     * The edit block is one DataStore read-modify-write transaction, so concurrent increments run
     * in sequence and none is lost.
     */
    suspend fun incrementRewardAdDailyCount(dateKey: String): Int {
        val updated = context.appPreferencesDataStore.edit { pref ->
            // The stored count only carries over when it belongs to the same day
            val currentDate = pref[REWARD_AD_DAILY_DATE_KEY].orEmpty()
            // Example: if the stored date is "d1" with a count of 2, calling with "d1" stores 3,
            // while calling with "d2" replaces the date and stores 1.
            val current = if (currentDate == dateKey) {
                pref[REWARD_AD_DAILY_COUNT_KEY] ?: 0
            } else {
                0
            }
            val nextCount = current + 1
            pref[REWARD_AD_DAILY_DATE_KEY] = dateKey
            pref[REWARD_AD_DAILY_COUNT_KEY] = nextCount
            DebugFlags.log { "保存 Reward Ad 当日领取次数: date=$dateKey, count=$nextCount" }
        }
        // edit returns the preferences as they stand after the transaction, so this is the count
        // that was just written.
        return updated[REWARD_AD_DAILY_COUNT_KEY] ?: 0
    }

    suspend fun saveContentPreference(preference: String) {
        // Normalizing before the write keeps the stored value the same as what
        // contentPreferenceFlow emits after normalizing it again.
        val normalizedPreference = ContentPreference.normalizeValue(preference)
        context.appPreferencesDataStore.edit { pref ->
            pref[CONTENT_PREFERENCE_KEY] = normalizedPreference
            DebugFlags.log { "保存 contentPreference: $normalizedPreference" }
        }
    }

    suspend fun saveHomeType(homeType: String) {
        // Normalizing here means an unrecognized value is stored in its normalized form and read
        // back unchanged.
        val normalizedType = HomeType.normalize(homeType)
        context.appPreferencesDataStore.edit { pref ->
            pref[HOME_TYPE_KEY] = normalizedType
            DebugFlags.log { "保存 homeType: $normalizedType" }
        }
    }

    suspend fun setFreeCreditsFloatingEligible(isEligible: Boolean) {
        context.appPreferencesDataStore.edit { pref ->
            pref[FREE_CREDITS_FLOATING_ELIGIBLE_KEY] = isEligible
            DebugFlags.log { "保存 Free Credits 浮窗展示资格: $isEligible" }
        }
    }

    /**
     * This is a separate flag for members, written independently of the general eligibility flag
     * above.
     */
    suspend fun setFreeCreditsFloatingEligibleMember(isEligible: Boolean) {
        context.appPreferencesDataStore.edit { pref ->
            pref[FREE_CREDITS_FLOATING_ELIGIBLE_MEMBER_KEY] = isEligible
            DebugFlags.log { "保存会员 Free Credits 浮窗展示资格: $isEligible" }
        }
    }
}
