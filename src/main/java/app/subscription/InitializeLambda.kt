/*
 * A suspend lambda that ignores its scope argument and runs a subscription check for the stored
 * user id.
 */
package app.subscription

import kotlinx.coroutines.CoroutineScope

class InitializeLambda(private val service: RevenueCatService, private val userId: String) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        service.checkSubscription(userId)
    }
}
