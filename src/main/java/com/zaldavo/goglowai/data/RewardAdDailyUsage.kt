/*
 * Keeps a reward-ad count for one date key; any other date reads as zero.
 */
package com.zaldavo.goglowai.data

data class RewardAdDailyUsage(
    val dateKey: String = "",
    val count: Int = 0
) {
    fun countFor(dateKey: String): Int {
        return if (this.dateKey == dateKey) count else 0
    }
}
