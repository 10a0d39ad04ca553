/*
 * A purchase success with its source, timestamped in epoch milliseconds at construction by
 * default.
 */
package app.subscription

data class PurchaseSuccessEvent(
    val source: PurchaseSource,
    val timestamp: Long = System.currentTimeMillis()
)
