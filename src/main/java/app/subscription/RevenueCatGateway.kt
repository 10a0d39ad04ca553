package app.subscription

import android.content.Context
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Package

/**
 * Failures come back as Result values rather than being thrown.
 */
internal interface RevenueCatGateway {
    fun configure(context: Context)

    /**
     * A successful Result may still hold a null CustomerInfo.
     */
    suspend fun refreshCustomerInfo(): Result<CustomerInfo?>

    fun getOffering(entitlementId: OfferType?): UpdateSubscriptionOfferData?

    suspend fun purchasePackage(packageToPurchase: Package): Result<CustomerInfo?>

    suspend fun checkSubscriptionStatus(): Result<Boolean>
}
