package com.zaldavo.goglowai.data

import java.util.Date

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
