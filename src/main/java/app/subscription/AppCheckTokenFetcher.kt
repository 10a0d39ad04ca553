package app.subscription

import com.google.firebase.appcheck.AppCheckToken
import kotlinx.coroutines.tasks.await

/**
 * Fetches the App Check token from the Firebase SDK without forcing a refresh.
 */
internal class AppCheckTokenFetcher(private val service: RevenueCatService) {

    suspend fun fetchToken(): AppCheckToken? {
        // Passing false lets the SDK return a still-valid cached token. await suspends until the
        // Task completes and throws if the Task fails.
        return service.appCheck.getAppCheckToken(false).await()
    }
}
