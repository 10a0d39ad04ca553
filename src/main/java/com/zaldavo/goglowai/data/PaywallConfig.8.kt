package com.zaldavo.goglowai.data

import kotlinx.serialization.Serializable

// Remote paywall configuration and its nested models; every field has a default
// so that missing keys decode to those defaults.
@Serializable
data class PaywallConfig(
    val isNewWay: Boolean = false,
) {
    /**
     * Every field is nullable, so a missing key stays null rather than an empty string.
     */
    @Serializable
    data class Badge(
        val text: String? = null,
        val textColor: String? = null,
        val bgColor: String? = null,
    )

    @Serializable
    data class UnloadRetainAsset(
        val url: String = "",
        val cover: String = "",
        val type: Int = 0,
    )

    /**
     * Absent keys take these defaults, so an offer is selected by default and shows "week" unless
     * the remote config overrides them.
     */
    @Serializable
    data class UnloadRetainConfig(
        val id: String = "",
        val iOSPackageId: String = "",
        val androidPackageId: String = "",
        val productName: String = "",
        val priceStrikethrough: Double = -1.0,
        val countdownSeconds: Int? = null,
        val badge: Badge? = null,
        val isSelectedDefault: Boolean = true,
        val showType: String = "week",
        val isShowTotal: Boolean = false,
        val button: String? = null,
        val assets: List<UnloadRetainAsset> = emptyList(),
    )
}
