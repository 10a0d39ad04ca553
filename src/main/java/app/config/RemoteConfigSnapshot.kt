/*
 * Immutable bundle of remote config values. Every field has a default, so a snapshot can be built
 * with no fetched data. lastUpdatedAt stays null until a time is supplied.
 */
package app.config

import com.zaldavo.goglowai.config.RewardAdConfig
import com.zaldavo.goglowai.data.GuideTypeConfig
import com.zaldavo.goglowai.data.PaywallConfig

data class RemoteConfigSnapshot(
    val paywallConfig: PaywallConfig = PaywallConfig(),
    val guideTypeConfig: GuideTypeConfig = GuideTypeConfig(),
    val rewardAdConfig: RewardAdConfig = RewardAdConfig(),
    val aiFunctionPromptConfig: Map<String, String> = emptyMap(),
    val offeringId: String = "promo",
    val entitlementKey: String = "premium",
    val isFeatureEnabled: Boolean = false,
    val isShowRetainEnabled: Boolean = true,
    val lastUpdatedAt: Long? = null
)
