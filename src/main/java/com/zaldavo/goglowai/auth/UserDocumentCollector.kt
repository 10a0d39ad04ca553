/*
 * Consumes each emission of a user's document as a map and pushes the outcome into auth state, the
 * membership preferences, the retention shortcut manager and analytics. A non-null map is
 * converted to a profile, and its premium flag is propagated to every consumer. A null map is
 * treated as a missing document: the profile is cleared, an error is set, the uid's membership
 * cache is cleared and premium is set to false. The update-subscription dialog flag is sticky
 * across non-null emissions.
 */
package com.zaldavo.goglowai.auth

import android.content.Context
import android.content.pm.ApplicationInfo
import android.util.Log
import androidx.compose.foundation.text.selection.k_2
import app.auth.ProfileUpdateLogLambda
import logging.DebugFlags
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.data.toUserProfile
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

/**
 * 用户文档收集器
 */
internal class UserDocumentCollector(
    private val model: UserViewModel,
    private val uid: String
) : FlowCollector<Map<String, Any?>?> {
    override suspend fun emit(value: Map<String, Any?>?) {
        val data = value
        if (data != null) {
            val newProfile = data.toUserProfile()
            // Example: lowSubscriptionCredit true and isShowUpdateSubscription false gives true;
            // if either differs, it is false.
            val isNowLowSubscriptionCredit = newProfile.lowSubscriptionCredit && !newProfile.isShowUpdateSubscription
            val previousDialogState = model._authState.value.showUpdateSubscriptionDialog
            // The value is held in a Ref so the same holder can be passed to the log lambda below.
            val showUpdateDialog = Ref.BooleanRef()
            showUpdateDialog.element = previousDialogState
            // A non-null emission can only turn the dialog flag on, never off; only the null
            // branch resets it to false.
            if (isNowLowSubscriptionCredit && !previousDialogState) {
                showUpdateDialog.element = true
            }
            model._authState.value =
                model._authState.value.copy(
                    showUpdateSubscriptionDialog = showUpdateDialog.element,
                    userProfile = newProfile,
                    isProfileLoading = false,
                    error = null
                )
            val cacheManager = model.getMembershipCacheManager()
            val premium = newProfile.isPremium
            // Premium status is written straight to the "membership_cache" preferences with the
            // uid, a timestamp and version 1; apply() commits asynchronously.
            cacheManager.context.getSharedPreferences("membership_cache", Context.MODE_PRIVATE).edit()
                .putString("uid", uid)
                .putBoolean("is_premium", premium)
                .putLong("updated_at", System.currentTimeMillis())
                .putInt("version", 1)
                .apply()
            model.retentionShortcutManager.updatePremium(newProfile.isPremium)
            model.analyticsManager.setUserProperty("vip_state", newProfile.isPremium.toString())
            model.analyticsManager.setUserProperty("vip_type", newProfile.subscriptionType)
            // The "is_subscription" property receives the profile's isCancel value as a string.
            model.analyticsManager.setUserProperty("is_subscription", newProfile.isCancel.toString())
            if (isDebuggable()) {
                Log.d(
                    "UserLog",
                    ProfileUpdateLogLambda(newProfile, isNowLowSubscriptionCredit, showUpdateDialog, uid).invoke()
                )
            }
        } else {
            model._authState.value =
                model._authState.value.copy(
                    showUpdateSubscriptionDialog = false,
                    userProfile = null,
                    isProfileLoading = false,
                    error = model.context.getString(R.string.missing_user_profile_document)
                )
            // Clearing by uid drops the cached premium status for this user, so a missing document
            // is not treated as premium.
            model.getMembershipCacheManager().clearForUid(uid)
            model.retentionShortcutManager.updatePremium(false)
            if (isDebuggable()) {
                Log.w("UserLog", k_2(uid, 3).invoke())
            }
        }
    }

    // Debug and warning logs are only written in debuggable builds; the result is cached.
    private fun isDebuggable(): Boolean {
        val cached = DebugFlags.debuggable
        if (cached != null) return cached
        val appContext = DebugFlags.context
        val debuggable = appContext != null &&
            (appContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        DebugFlags.debuggable = debuggable
        return debuggable
    }
}
