/*
 * Sets the service's purchaseInProgress flag back to false for any throwable passed in.
 */
package app.subscription

class ClearLoadingOnError(private val flow: RevenueCatService) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        flow.purchaseInProgress.set(false)
    }
}
