package com.zaldavo.goglowai.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class PaywallConfig {

    @Serializable
    data class UpdateSubscriptionOffer(
        val id: String = "",
        @SerialName("package_ui")
        val packageUi: List<UpdateSubscriptionPackageUi> = emptyList()
    )

    /**
     * An absent key falls back to its default, so the button reads "Upgrade Now" unless the
     * payload supplies text.
     */
    @Serializable
    data class UpdateSubscriptionPackageUi(
        @SerialName("iOS_package_id")
        val iOSPackageId: String = "",
        @SerialName("Android_package_id")
        val androidPackageId: String = "",
        @SerialName("discount_number")
        val discountNumber: Int = 0,
        @SerialName("button")
        val button: String = "Upgrade Now"
    )

    @Serializable
    data class WorkUnlockConfig(
        val id: String = "",
        val productName: String = "",
        val iOSPackageId: String = "",
        val androidPackageId: String = "",
        val priceStrikethrough: Double = 0.0,
        val countdownSeconds: Int? = null,
        val badge: Badge? = null,
        val descriptionStyle: DescriptionStyle = DescriptionStyle(),
        val isSelectedDefault: Boolean = false,
        val button: String? = null,
        val showType: String = "",
        val isShowTotal: Boolean = false
    )
}
