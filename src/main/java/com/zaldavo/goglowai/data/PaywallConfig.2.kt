package com.zaldavo.goglowai.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each list defaults to empty, so missing keys decode without failing.
 */
@Serializable
data class PaywallConfig(
    @SerialName("default") val defaultConfigs: List<DefaultConfig> = emptyList(),
    val credits: List<CreditsConfig> = emptyList(),
    @SerialName("update_subscription") val updateSubscription: List<UpdateSubscriptionConfig> = emptyList(),
    @SerialName("retain_pop") val retainPop: List<RetentionOfferConfig> = emptyList(),
    @SerialName("work_unlock") val workUnlock: List<WorkUnlockConfig> = emptyList(),
    @SerialName("unload_retain") val unloadRetain: List<UnloadRetainConfig> = emptyList()
) {
    /**
     * An absent position key becomes "right", but an explicit JSON null stays null.
     */
    @Serializable
    data class Badge(
        val type: String? = null,
        val text: String? = null,
        val position: String? = "right"
    )

}
