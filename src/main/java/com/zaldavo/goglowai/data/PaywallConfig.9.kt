package com.zaldavo.goglowai.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Holds no state of its own and only groups the nested config types.
 */
@Serializable
class PaywallConfig {
    /**
     * Every field has a default, so JSON missing any key still decodes; priceStrikethrough falls
     * back to -1.0, and "asset_url" holds a list of assets.
     */
    @Serializable
    data class UnloadRetainConfig(
        val id: String = "",
        @SerialName("iOS_package_id") val iOSPackageId: String = "",
        @SerialName("Android_package_id") val androidPackageId: String = "",
        @SerialName("product_name") val productName: String = "",
        @SerialName("price_strikethrough") val priceStrikethrough: Double = -1.0,
        @SerialName("countdown_seconds") val countdownSeconds: Int? = null,
        val badge: Badge? = null,
        @SerialName("is_selected_default") val isSelectedDefault: Boolean = true,
        @SerialName("show_type") val showType: String = "week",
        @SerialName("is_show_total") val isShowTotal: Boolean = false,
        val button: String? = null,
        @SerialName("asset_url") val assets: List<UnloadRetainAsset> = emptyList()
    )

    @Serializable
    data class UpdateSubscriptionConfig(
        val id: String = "",
        @SerialName("package_ui") val packageUi: List<UpdateSubscriptionPackageUi> = emptyList()
    ) {
        /**
         * Passes id and packageUi unchanged into an UpdateSubscriptionOffer.
         */
        fun toUpdateSubscriptionOffer(): UpdateSubscriptionOffer =
            UpdateSubscriptionOffer(
                id = id,
                packageUi = packageUi
            )
    }
}
