package com.zaldavo.goglowai.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Nested config classes of the paywall settings: credits packs, the default
// package layout and the style of a description text.
@Serializable
class PaywallConfig {
    @Serializable
    data class CreditsConfig(
        val id: String = "",
        val items: List<PointsItem> = emptyList()
    )

    /**
     * A missing "is_show_unit_price" key deserializes as true, so unit prices show unless the
     * config turns them off.
     */
    @Serializable
    data class DefaultConfig(
        val id: String = "",
        @SerialName("is_show_unit_price") val isShowUnitPrice: Boolean = true,
        @SerialName("package_ui") val packageUi: List<Product> = emptyList()
    )

    /**
     * Without "text_color", textColor is the literal "default".
     */
    @Serializable
    data class DescriptionStyle(
        @SerialName("text_color") val textColor: String = "default",
        val text: String = ""
    )
}
