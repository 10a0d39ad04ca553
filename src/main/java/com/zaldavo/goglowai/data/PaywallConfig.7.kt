package com.zaldavo.goglowai.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class PaywallConfig {

    data class SubscriptionConfig(
        val isShowUnitPrice: Boolean = true,
        val packageUi: List<Product> = emptyList(),
    )

    /**
     * Every field has a default, so JSON missing a key still decodes; for example, an absent
     * pop_style becomes "normal".
     */
    @Serializable
    data class RetentionOfferConfig(
        val id: String = "",
        @SerialName("iOS_package_id")
        val iOSPackageId: String = "",
        @SerialName("Android_package_id")
        val androidPackageId: String = "",
        @SerialName("countdown_seconds")
        val countdownSeconds: Int = 0,
        @SerialName("discount_number")
        val discountNumber: Int = 0,
        @SerialName("pop_style")
        val popStyle: String = "normal",
        val title: String = "",
    ) {
        /**
         * Arguments are passed by position, and id is never carried into the RetentionOffer.
         */
        fun toRetentionOffer(): RetentionOffer {
            return RetentionOffer(
                iOSPackageId,
                androidPackageId,
                countdownSeconds,
                discountNumber,
                popStyle,
                title,
            )
        }
    }
}
