/*
 * Invokes the update_user_subscription_status callable with an empty map, suspending until the
 * Firebase Task completes.
 */
package app.subscription

import kotlinx.coroutines.tasks.await

class UpdateSubscriptionStatusTask(private val repository: SubscriptionRepository2) {
    suspend operator fun invoke() = repository.firebaseFunctions.getHttpsCallable("update_user_subscription_status").call(emptyMap<String, Any>()).await()
}
