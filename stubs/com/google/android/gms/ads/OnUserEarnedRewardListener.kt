// Stand-in for Google Mobile Ads' OnUserEarnedRewardListener: told when a rewarded ad grants its reward.
package com.google.android.gms.ads

import com.google.android.gms.ads.rewarded.RewardItem

fun interface OnUserEarnedRewardListener {
    fun onUserEarnedReward(rewardItem: RewardItem)
}
