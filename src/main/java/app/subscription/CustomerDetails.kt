/*
 * Holds a customer snapshot with dates kept as strings; only managementURL and
 * latestExpirationDate may be null.
 */
package app.subscription

data class CustomerDetails(
    val requestDate: String,
    val originalAppUserId: String,
    val firstSeen: String,
    val managementURL: String?,
    val activeSubscriptions: Set<String>,
    val latestExpirationDate: String?
) {
    companion object
}
