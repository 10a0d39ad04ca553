package com.zaldavo.goglowai.jobs

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import com.zaldavo.goglowai.MainActivity
import com.zaldavo.goglowai.MiraApplication
import com.zaldavo.goglowai.settle
import notifications.NotificationPermissionRequest
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J49: the home screen asks once for the notification permission (NotificationPermissionHandler). */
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
}
