package app.subscription

import android.content.Context
import com.revenuecat.purchases.Package

/**
 * Failures come back as result values rather than being thrown.
 */
internal interface RevenueCatGateway {
    fun configure(context: Context)

    /**
     * Reloads offerings and customer info; a failed fetch leaves its field null and sets error.
     */
    suspend fun refreshCustomerInfo(): PurchaseCatalog

    fun getOffering(currentPeriod: PlanPeriod?): UpdateSubscriptionOfferData?

    suspend fun purchasePackage(packageToPurchase: Package): PurchaseResult

    suspend fun restore(): PurchaseResult
}
