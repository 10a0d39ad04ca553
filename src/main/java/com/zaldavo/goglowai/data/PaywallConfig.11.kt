package com.zaldavo.goglowai.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Has no fields of its own and only groups the nested config types.
 */
@Serializable
class PaywallConfig {

    // A paywall entry with defaults for every field; toProduct() turns it into a Product.
    @Serializable
    data class WorkUnlockConfig(
        val id: String = "",
        @SerialName("product_name") val productName: String = "",
        @SerialName("iOS_package_id") val iOSPackageId: String = "",
        @SerialName("Android_package_id") val androidPackageId: String = "",
        @SerialName("price_strikethrough") val priceStrikethrough: Double = -1.0,
        @SerialName("countdown_seconds") val countdownSeconds: Int? = null,
        val badge: Badge? = null,
        @SerialName("description_style") val descriptionStyle: DescriptionStyle = DescriptionStyle(),
        @SerialName("is_selected_default") val isSelectedDefault: Boolean = true,
        val button: String? = null,
        @SerialName("show_type") val showType: String = "week",
        @SerialName("is_show_total") val isShowTotal: Boolean = true
    ) {
        /**
         * Copies every field except id, so the resulting Product has no id. Values pass through as
         * decoded, so a key missing from the input reaches Product as its default, such as
         * priceStrikethrough -1.0 or showType "week".
         */
        fun toProduct(): Product {
            return Product(
                productName = productName,
                iOSPackageId = iOSPackageId,
                androidPackageId = androidPackageId,
                priceStrikethrough = priceStrikethrough,
                countdownSeconds = countdownSeconds,
                badge = badge,
                descriptionStyle = descriptionStyle,
                isSelectedDefault = isSelectedDefault,
                button = button,
                showType = showType,
                isShowTotal = isShowTotal
            )
        }
    }
}
