/*
 * Wraps Firebase Cloud Messaging calls that fetch the device token and subscribe to or unsubscribe
 * from topics, suspending until each Firebase task finishes. Each wrapper catches any exception,
 * logs it as an error and returns null or false instead of throwing. Success messages go through
 * logDebug, which reads a cached debuggable flag from DebugFlags and computes it once from the app
 * context's flags when the flag is unset.
 */
package app.notification

import android.content.Context
import android.content.pm.ApplicationInfo
import android.util.Log
import com.google.firebase.messaging.FirebaseMessaging
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.tasks.await
import logging.DebugFlags

@Singleton
class NotificationManager @Inject constructor(
    @ApplicationContext private val context: Context
) {

    /**
     * Get FCM token
     */
    suspend fun getFCMToken(): String? {
        return try {
            // await suspends until the Firebase task completes; a failed task throws, and the
            // catch turns that into null.
            val token = FirebaseMessaging.getInstance().token.await()
            // The message lambda runs only when the app is debuggable, so the token string is
            // built only then.
            logDebug { "FCM Token: $token" }
            token
        } catch (e: Exception) {
            Log.e(TAG, "Failed to get FCM token", e)
            null
        }
    }

    /**
     * Subscribe to a topic
     */
    suspend fun subscribeToTopic(topic: String): Boolean {
        return try {
            // True is returned only after the subscription task has completed without throwing.
            FirebaseMessaging.getInstance().subscribeToTopic(topic).await()
            logDebug { "Subscribed to topic: $topic" }
            true
        } catch (e: Exception) {
            Log.e(TAG, "Failed to subscribe to topic: $topic", e)
            false
        }
    }

    /**
     * Subscribe to user-specific topics
     */
    suspend fun subscribeToUserTopics(userId: String) {
        // Subscribe to general user topic
        subscribeToTopic("all_users")
        
        // Subscribe to user-specific topic
        subscribeToTopic("user_$userId")
        
        // Subscribe to feature update topic
        subscribeToTopic("new_features")
    }

    /**
     * Unsubscribe from a topic
     */
    suspend fun unsubscribeFromTopic2(topic: String): Boolean {
        return try {
            FirebaseMessaging.getInstance().unsubscribeFromTopic(topic).await()
            logDebug { "Unsubscribed from topic: $topic" }
            true
        } catch (e: Exception) {
            Log.e(TAG, "Failed to unsubscribe from topic: $topic", e)
            false
        }
    }

    // Logs only when the app is debuggable; the check is cached in DebugFlags
    private inline fun logDebug(message: () -> String) {
        // The run block executes only while DebugFlags.isDebuggable is null, and later calls reuse
        // the stored value.
        val debuggable = DebugFlags.isDebuggable ?: run {
            val appContext = DebugFlags.appContext
            val value = appContext != null &&
                (appContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
            DebugFlags.isDebuggable = value
            value
        }
        if (debuggable) {
            Log.d(TAG, message())
        }
    }

    companion object {
        private const val TAG = "NotificationManager"
    }
}
