/*
 * Marks the signed-in user as premium with a new subscription. It first tries a retried sync call,
 * and only if that throws does it write the status directly to the user document. A successful
 * sync returns early. When no user is signed in, the fallback does nothing.
 */
package app.subscription

import android.content.pm.ApplicationInfo
import android.util.Log
import logging.DebugFlags
import kotlinx.coroutines.CoroutineScope

class UpdateSubscriptionStatusLambda(private val service: SubscriptionRepository2) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            if (isDebuggable()) Log.d(
                "SubscriptionRepository", "使用云函数更新用户订阅状态: isPremium=true, isNewSubscription=true"
            )
            service.syncWithRetry(2, 3000L)
            return
        } catch (e: Exception) {
            // Variant 0 turns the caught exception's message into the fallback warning text.
            val errorMsg = LogMessageSupplier(e, 0)
            if (isDebuggable()) Log.w(
                "SubscriptionRepository", errorMsg() as String
            )
        }

        // Fall back to writing the status directly to the user document
        val user = service.firebaseAuth.currentUser ?: return


        val updateResult = service.userDocumentService.updateSubscriptionStatus(
            uid = user.uid, isPremium = true, isNewSubscription = true
        )

        // Failures are logged even in non-debuggable builds, unlike the success message.
        if (updateResult.isFailure) {
            val errorMsg = UpdateFailureMessage(updateResult, 0)
            Log.e("SubscriptionRepository", errorMsg() as String)
        } else {
            if (isDebuggable()) Log.d("SubscriptionRepository", "直接服务调用成功")
        }
    }

    // Uses the cached flag, otherwise derives it from FLAG_DEBUGGABLE and caches it
    private fun isDebuggable(): Boolean {
        DebugFlags.isDebug?.let { return it }
        val context = DebugFlags.context
        // A null context gives false, and that false is cached, so later calls stay false even
        // once a context exists.
        val debuggable = context != null && (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        DebugFlags.isDebug = debuggable
        return debuggable
    }
}
