package com.zaldavo.goglowai.jobs

import android.content.SharedPreferences
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.core.content.ContextCompat
import androidx.test.core.app.ActivityScenario
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.messaging.FirebaseMessaging
import com.zaldavo.goglowai.MainActivity
import com.zaldavo.goglowai.MiraApplication
import com.zaldavo.goglowai.runWithMainLooper
import com.zaldavo.goglowai.settle
import java.io.File
import java.lang.ref.WeakReference
import kotlinx.coroutines.tasks.await
import notifications.NotificationPermissionRequest
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * J49: the home screen asks once for the notification permission (NotificationPermissionHandler); with it granted, the
 * FCM token is stored in the user's document and the user is subscribed to the topics (NotificationManager).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MiraApplication::class)
class NotificationPermissionJobTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun homeAsksForTheNotificationPermission() {
        returningFreeUser()
        NotificationPermissionRequest.requested = false // a new process: not asked yet
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.settle(5000)
            compose.closePaywall()
            compose.settle(4000) // the home screen asks after 3 s on it
            it.onActivity { activity ->
                val asked = shadowOf(activity).lastRequestedPermission
                assertEquals(listOf("android.permission.POST_NOTIFICATIONS"), asked?.requestedPermissions?.toList())
            }
        }
    }

    /**
     * No Google Play services here: FCM can't register a new token, and its topic sync waits for Play services (the
     * subscription stays queued, so the next topic is not asked for). The token is the one an earlier start registered.
     */
    @Test
    fun grantedPermissionStoresTheTokenAndSubscribesToTopics() {
        returningFreeUser()
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        // The token an earlier start registered, in FCM's own store (the FirebaseApp's context), which FCM then reopens.
        val firebase = FirebaseApp.getInstance()
        val context = firebase.applicationContext
        val sender = firebase.options.gcmSenderId ?: firebase.options.applicationId.split(":")[1]
        val version = context.packageManager.getPackageInfo(context.packageName, 0).versionCode.toString()
        File(ContextCompat.getNoBackupFilesDir(context), "com.google.android.gms.appid-no-backup").createNewFile()
        val fcm = context.getSharedPreferences("com.google.android.gms.appid", 0)
        fcm.edit().putString("|T|$sender|*", JSONObject(mapOf("token" to "token-$uid", "appVersion" to version, "timestamp" to System.currentTimeMillis())).toString()).commit()
        FirebaseMessaging::class.java.getDeclaredMethod("clearStoreForTest").apply { isAccessible = true }.invoke(null)
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.settle(5000)
            compose.closePaywall()
            compose.awaitValue {
                runWithMainLooper { FirebaseFirestore.getInstance().collection("mira_users").document(uid).get().await() }
                    .getString("fcmToken")?.takeIf { it == "token-$uid" }
            }
            compose.awaitValue { queuedTopicOperations()?.takeIf { "S!all_users" in it } }
        }
    }

    /** The topic operations FCM keeps queued until Play services sync them (TopicsStore's SharedPreferences). */
    private fun queuedTopicOperations(): String? {
        val store = (Class.forName("com.google.firebase.messaging.TopicsStore").getDeclaredField("topicsStoreWeakReference")
            .apply { isAccessible = true }.get(null) as WeakReference<*>?)?.get() ?: return null
        val prefs = store.javaClass.getDeclaredField("sharedPreferences").apply { isAccessible = true }.get(store) as SharedPreferences
        return prefs.getString("topic_operation_queue", null)
    }
}
