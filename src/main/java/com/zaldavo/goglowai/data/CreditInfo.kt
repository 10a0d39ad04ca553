/*
 * Credit balances by source, with optional subscription expiry and refresh dates.
 */
package com.zaldavo.goglowai.data

import java.util.Date

data class CreditInfo(
    val subscriptionCredit: Long = 0,
    val onetimePurchaseCredit: Long = 0,
    val subscriptionCreditCount: Long = 0,
    val subscriptionExpiresAt: Date? = null,
    val nextRefreshTime: Date? = null
) {
    /**
     * Sums both sources, e.g. 30 + 20 = 50.
     */
    val totalCredit: Long
        get() = subscriptionCredit + onetimePurchaseCredit
}
