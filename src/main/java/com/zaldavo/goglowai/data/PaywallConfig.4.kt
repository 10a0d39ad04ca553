package com.zaldavo.goglowai.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing "points_paywall" key decodes as an empty list instead of failing.
 */
@Serializable
data class PaywallConfig(
    @SerialName("points_paywall")
    val pointsPaywall: List<PointsItem> = emptyList()
) {
    @Serializable
    data class PointsItem(
        @SerialName("iOS_package_id")
        val iOSPackageId: String = "",
        @SerialName("Android_package_id")
        val androidPackageId: String = "",
        @SerialName("points_amount")
        val pointsAmount: Int = 0,
        @SerialName("countdown_seconds")
        val countdownSeconds: Int = 0,
        
        val badge: Badge? = null
    )

    /**
     * Without SerialName, the JSON keys must be exactly "text" and "colorHex".
     */
    @Serializable
    data class Badge(
        val text: String = "",
        val colorHex: String = "#0000000"
    )
}
