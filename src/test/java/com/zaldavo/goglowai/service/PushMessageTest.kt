/*
 * Exercises the push messaging service under Robolectric. Each test builds and creates its own
 * service through the service lifecycle, then calls onMessageReceived or onNewToken directly.
 * Notification checks read what the shadow NotificationManager recorded, including the title,
 * text, channel and the intent behind the tap. The token test works differently: it signs in
 * anonymously, creates the user's mira_users document, then polls Firestore until the service's
 * background write appears.
 */
package com.zaldavo.goglowai.service

import com.zaldavo.goglowai.MiraApplication
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.messaging.RemoteMessage
import com.zaldavo.goglowai.MainActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@Config(application = MiraApplication::class)
class PushMessageTest {
    private val context: Application get() = RuntimeEnvironment.getApplication()

    // onCreate injects the service through MiraApplication's component (InjectableMessagingService).
    private fun startService(): MiraFirebaseMessagingService =
        Robolectric.buildService(MiraFirebaseMessagingService::class.java).create().get()

    /**
     * Reads the notifications the service posted through the Robolectric shadow of its own
     * NotificationManager, so no real notification UI is involved.
     */
    private fun postedNotifications(service: MiraFirebaseMessagingService) =
        shadowOf(service.getSystemService(NotificationManager::class.java)).allNotifications

    @Test
    fun dataMessageBecomesNotificationOpeningTheTask() {
        val service = startService()
        // Calling onMessageReceived directly skips delivery. The builder's "x" is only the
        // required recipient argument, and all content travels in the data map.
        service.onMessageReceived(
            RemoteMessage.Builder("x")
                .addData("type", "task_completed")
                .addData("task_id", "task-42")
                .addData("status", "completed")
                .addData("title", "Your photo is ready")
                .addData("body", "Tap to see it")
                .build()
        )

        // single() fails the test if the message produced no notification or more than one.
        val notification = postedNotifications(service).single()
        assertEquals("goglowai_notifications", notification.channelId)
        assertEquals("Your photo is ready", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Tap to see it", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // The tap opens MainActivity with the extras handleNotificationIntent reads.
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, tap.component?.className)
        assertEquals("task-42", tap.getStringExtra("task_id"))
        // Both the snake_case and camelCase keys must carry the id, so a reader using either
        // spelling finds it.
        assertEquals("task-42", tap.getStringExtra("taskId"))
        assertEquals("completed", tap.getStringExtra("status"))
        assertEquals("task_completed", tap.getStringExtra("type"))
    }

    @Test
    fun messageWithoutDataOrNotificationShowsNothing() {
        val service = startService()
        // A message with neither a data payload nor a notification block must be ignored rather
        // than posted as an empty notification.
        service.onMessageReceived(RemoteMessage.Builder("x").build())
        assertTrue(postedNotifications(service).isEmpty())
    }

    @Test
    fun newTokenIsStoredOnTheSignedInUsersDocument() = runBlocking {
        // Anonymous sign-in supplies a real uid, and the document is created before the token
        // arrives so the service has a current user and a document to write to.
        val uid = FirebaseAuth.getInstance().signInAnonymously().await().user!!.uid
        val userDoc = FirebaseFirestore.getInstance().collection("mira_users").document(uid)
        userDoc.set(mapOf("uid" to uid)).await()

        startService().onNewToken("token-abc")

        // The service writes the token off the main thread.
        withTimeout(5_000) {
            // Polls every 20 ms until fcmToken equals the new token. withTimeout turns a write
            // that never lands into a failure after five seconds instead of a hung test.
            while (userDoc.get().await().getString("fcmToken") != "token-abc") delay(20)
        }
    }
}
