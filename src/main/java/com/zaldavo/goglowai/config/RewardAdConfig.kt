/*
 * Holds rewarded-ad settings decoded by kotlinx.serialization from snake_case keys.
 * resolveDefaults swaps blank or non-positive values for built-in defaults.
 */
package com.zaldavo.goglowai.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so keys missing from the input take those values.
 */
@Serializable
data class RewardAdConfig(
    val enabled: Boolean = true,
    @SerialName("rewarded_ad_id_ios") val rewardedAdIdIos: String = "REWARDED_AD_UNIT_ID_IOS",
    @SerialName("rewarded_ad_id_android") val rewardedAdIdAndroid: String = "REWARDED_AD_UNIT_ID_ANDROID",
    @SerialName("reward_coin_amount") val rewardCoinAmount: Int = 20,
    @SerialName("daily_reward_limit") val dailyRewardLimit: Int = 20
) {
    /**
     * Returns a copy. For example, rewardCoinAmount -5 or 0 becomes 20, while 35 stays 35.
     */
    fun resolveDefaults(): RewardAdConfig = copy(
        rewardedAdIdIos = rewardedAdIdIos.ifBlank { "REWARDED_AD_UNIT_ID_IOS" },
        rewardedAdIdAndroid = rewardedAdIdAndroid.ifBlank { "REWARDED_AD_UNIT_ID_ANDROID" },
        rewardCoinAmount = if (rewardCoinAmount > 0) rewardCoinAmount else 20,
        dailyRewardLimit = if (dailyRewardLimit > 0) dailyRewardLimit else 20
    )
}
