/*
 * Forwards the ad's reward-earned callback to the view model, tagged with the impression id fixed
 * at construction.
 */
package app.reward

import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.zaldavo.goglowai.ads.RewardedAdViewModel

class RewardEarnedListener(
    private val viewModel: RewardedAdViewModel,
    private val impressionId: String
) : OnUserEarnedRewardListener {
    override fun onUserEarnedReward(rewardItem: RewardItem) {
        viewModel.handleRewardEarned(impressionId, rewardItem)
    }
}
