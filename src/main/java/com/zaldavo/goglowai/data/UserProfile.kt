package com.zaldavo.goglowai.data

import java.util.Date
import com.google.firebase.Timestamp
import java.text.NumberFormat
import java.util.Locale

// User Profile Data Class
data class UserProfile(
    val userId: String = "",
    val displayName: String = "",
    val timezone: String = "",
    val authProvider: List<String> = emptyList<String>(),
    val isAnonymous: Boolean = true,
    val isPremium: Boolean = false,
    val createdAt: Date? = null,
    val lastLoginAt: Date? = null,
    val lastSubscriptionDate: Date? = null,
    val subscriptionTimes: Int = 0,
    val subscriptionType: String = "",
    val lastTokenUpdate: Date? = null,
    val isCancel: Boolean = false,
    val fcmToken: String = "",
    val deviceInfo: DeviceInfo = DeviceInfo(),
    val creditInfo: CreditInfo = CreditInfo(),
    val lowSubscriptionCredit: Boolean = false,
    val isShowUpdateSubscription: Boolean = false,
    val isFirstOnetimePurchase: Boolean = true,
    val generateHistory: List<String> = listOf(),
    val favoriteTemplate: List<String> = listOf()

)

/**
 * 格式化数字 - 添加千分位分隔符
 */
fun formatWithCommas(value: Int): String {
    // Locale.US is fixed so the separator is always a comma whatever the device locale, e.g.
    // 1234567 becomes "1,234,567".
    return NumberFormat.getNumberInstance(Locale.US).format(value)
}

/**
 * Long overload so credit values above the Int range format without being cut down.
 */
fun formatWithCommas(value: Long): String {
    return NumberFormat.getNumberInstance(Locale.US).format(value)
}

/**
 * 从Firestore Map解析的辅助函数
 */
fun Map<String, Any>.toDeviceInfo(): DeviceInfo {
    // A missing or non-String field becomes an empty string, never null.
    return DeviceInfo(
        model = this["model"] as? String ?: "",
        systemVersion = this["systemVersion"] as? String ?: "",
        appVersion = this["appVersion"] as? String ?: ""
    )
}

/**
 * Field names must match Firestore exactly, mixed casing included, such as "SubscriptionTimes" and
 * "user_id". A field that is absent or of the wrong type falls back to a default instead of
 * throwing. isAnonymous and isFirstOnetimePurchase default to true, the other flags to false.
 */
fun Map<String, Any>.toUserProfile(): UserProfile {
    return UserProfile(
        userId = this["user_id"] as? String ?: "",
        displayName = this["displayName"] as? String ?: "",
        timezone = this["timezone"] as? String ?: "",
        authProvider = (this["authProvider"] as? List<*>)?.filterIsInstance<String>() ?: emptyList(),
        isAnonymous = this["isAnonymous"] as? Boolean ?: true,
        isPremium = this["isPremium"] as? Boolean ?: false,
        createdAt = (this["createdAt"] as? com.google.firebase.Timestamp)?.toDate(),
        lastLoginAt = (this["lastLoginAt"] as? com.google.firebase.Timestamp)?.toDate(),
        lastSubscriptionDate = (this["lastSubscriptionDate"] as? com.google.firebase.Timestamp)?.toDate(),
        subscriptionTimes = (this["SubscriptionTimes"] as? Number)?.toInt() ?: 0,
        subscriptionType = this["subscription_type"] as? String ?: "",
        lastTokenUpdate = (this["lastTokenUpdate"] as? com.google.firebase.Timestamp)?.toDate(),
        isCancel = this["isCancel"] as? Boolean ?: false,
        fcmToken = this["fcmToken"] as? String ?: "",
        deviceInfo = (this["deviceInfo"] as? Map<String, Any>)?.toDeviceInfo() ?: DeviceInfo(),
        creditInfo = (this["credit_info"] as? Map<String, Any>)?.toCreditInfo() ?: CreditInfo(),
        lowSubscriptionCredit = this["low_subscription_credit"] as? Boolean ?: false,
        isShowUpdateSubscription = this["is_show_update_subscription"] as? Boolean ?: false,
        isFirstOnetimePurchase = this["is_first_onetime_purchase"] as? Boolean ?: true,
        generateHistory = (this["generate_history"] as? List<*>)?.filterIsInstance<String>() ?: emptyList(),
        favoriteTemplate = (this["favorite_template"] as? List<*>)?.filterIsInstance<String>() ?: emptyList()
    )
}

/**
 * Reading through Number accepts both Long and Double values, and toLong drops any fraction, e.g.
 * 12.9 gives 12. Missing counts become 0.
 */
fun Map<String, Any>.toCreditInfo(): CreditInfo {
    (this["next_refresh_time"] as? Timestamp)?.toDate()
    return CreditInfo(
        subscriptionCredit = (this["subscription_credit"] as? Number)?.toLong() ?: 0L,
        onetimePurchaseCredit = (this["onetime_purchase_credit"] as? Number)?.toLong() ?: 0L,
        subscriptionCreditCount = (this["subscription_credit_count"] as? Number)?.toLong() ?: 0L,
        subscriptionExpiresAt = (this["subscription_expires_at"] as? com.google.firebase.Timestamp)?.toDate(),
        nextRefreshTime = (this["next_refresh_time"] as? Timestamp)?.toDate()
    )
}
