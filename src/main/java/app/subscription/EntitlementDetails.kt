/*
 * Value type for one entitlement's purchase data; dates stay strings, and the nullable fields
 * cover purchase, expiration, unsubscribe, billing-issue, ownership and plan details.
 */
package app.subscription

data class EntitlementDetails(
    val identifier: String,
    val productIdentifier: String,
    val isActive: Boolean,
    val willRenew: Boolean,
    val periodType: String,
    val latestPurchaseDate: String?,
    val originalPurchaseDate: String?,
    val expirationDate: String?,
    val store: String,
    val isSandbox: Boolean,
    val unsubscribeDetectedAt: String?,
    val billingIssueDetectedAt: String?,
    val ownershipType: String?,
    val productPlanIdentifier: String?
) {
    companion object
}
