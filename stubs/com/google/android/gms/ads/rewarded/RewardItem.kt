// Stand-in for Google Mobile Ads' RewardItem: the type and amount of reward a rewarded ad grants.
package com.google.android.gms.ads.rewarded

class RewardItem(val type: String, val amount: Int) {
    override fun toString(): String = "RewardItem(type=$type, amount=$amount)"
}
