/*
 * A purchase outcome: success with optional customer info, failure with a message, or user
 * cancellation.
 */
package app.subscription

import com.revenuecat.purchases.CustomerInfo

sealed class PurchaseResult {
    data class Success(val customerInfo: CustomerInfo?) : PurchaseResult()
    data class Failure(val message: String) : PurchaseResult()
    data object UserCancelled : PurchaseResult()
}
