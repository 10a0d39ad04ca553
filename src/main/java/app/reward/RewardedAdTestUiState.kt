/*
 * Immutable screen state for the rewarded-ad flow. It covers load and show progress, the reward
 * sync outcome, and a daily reward counter with a default limit of 20.
 */
package app.reward

data class RewardedAdTestUiState(
    val status: RewardAdState = RewardAdState.IDLE,
    val isLoading: Boolean = false,
    val isShowing: Boolean = false,
    val isRewardSyncing: Boolean = false,
    val isAdReady: Boolean = false,
    val rewardCreditsAdded: Int = 0,
    val isRewardDuplicate: Boolean = false,
    val isRewardAdEnabled: Boolean = true,
    val dailyRewardCount: Int = 0,
    val dailyRewardLimit: Int = 20,
    val isDailyRewardLimitReached: Boolean = false,
    val rewardFailureReason: String? = null
)
