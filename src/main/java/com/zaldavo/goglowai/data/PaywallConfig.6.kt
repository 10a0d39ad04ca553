package com.zaldavo.goglowai.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class PaywallConfig {
    /**
     * Every field has a default, so decoding still succeeds when the JSON leaves out any key; keys
     * use the SerialName spellings.
     */
    @Serializable
    data class RetentionOffer(
        @SerialName("iOS_package_id") val iOSPackageId: String = "",
        @SerialName("Android_package_id") val androidPackageId: String = "",
        @SerialName("countdown_seconds") val countdownSeconds: Int = 0,
        @SerialName("discount_number") val discountNumber: Int = 0,
        @SerialName("pop_style") val popStyle: String = "normal",
        val title: String = ""
    )
}
