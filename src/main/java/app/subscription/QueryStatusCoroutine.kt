package app.subscription

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.tasks.await

// Calls the "query_user_subscription_status" function for the given user and waits for its result
internal class QueryStatusCoroutine(
    private val service: RevenueCatService,
    private val userId: String
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val task = service.functions.getHttpsCallable("query_user_subscription_status")
            .call(mapOf("user_id" to userId))
        // Suspends until the callable finishes; a failed task throws here instead of returning.
        return task.await()
    }
}
