/*
 * Holds the paywall config, optional offerings and customer info, and an error string.
 * withCustomerInfo returns a copy with only customerInfo replaced.
 */
package app.subscription

import com.zaldavo.goglowai.data.PaywallConfig
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Offerings

data class PurchaseCatalog(
    val paywallConfig: PaywallConfig,
    val offerings: Offerings?,
    val customerInfo: CustomerInfo?,
    val error: String?
) {
    fun withCustomerInfo(info: CustomerInfo): PurchaseCatalog = copy(customerInfo = info)
}
