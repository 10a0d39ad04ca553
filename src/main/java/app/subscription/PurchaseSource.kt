package app.subscription

/**
 * Where a purchase was made; purchase-success handlers branch on it.
 */
enum class PurchaseSource {
    PAYWALL,
    UPDATE_DIALOG
}
