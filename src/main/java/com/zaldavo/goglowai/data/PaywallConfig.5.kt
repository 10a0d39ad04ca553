package com.zaldavo.goglowai.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class PaywallConfig {
    /**
     * Every field has a default, so a product object missing any key still decodes; absent
     * countdown_seconds, badge or button stay null, and keys are matched by their SerialName.
     */
    @Serializable
    data class Product(
        @SerialName("product_name")
        val productName: String = "",
        @SerialName("iOS_package_id")
        val iOSPackageId: String = "",
        @SerialName("Android_package_id")
        val androidPackageId: String = "",
        @SerialName("price_strikethrough")
        val priceStrikethrough: Double = -1.0,
        @SerialName("countdown_seconds")
        val countdownSeconds: Int? = null,
        val badge: Badge? = null,
        @SerialName("description_style")
        val descriptionStyle: DescriptionStyle = DescriptionStyle(),
        @SerialName("is_selected_default")
        val isSelectedDefault: Boolean = true,
        val button: String? = null,
        @SerialName("show_type")
        val showType: String = "week",
        @SerialName("is_show_total")
        val isShowTotal: Boolean = true
    )

}
