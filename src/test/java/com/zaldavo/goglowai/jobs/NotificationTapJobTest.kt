package com.zaldavo.goglowai.jobs

import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import app.analytics2.PageState
import com.zaldavo.goglowai.MainActivity
import com.zaldavo.goglowai.MiraApplication
import com.zaldavo.goglowai.settle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/** J4: a notification tap opens the screen its extras name (MainActivity.handleNotificationIntent) and is tracked. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MiraApplication::class)
class NotificationTapJobTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Opens the app from a notification with [extras]; returns the route shown and the tracked notification clicks.
     * Without a notification a free user lands on the paywall and a premium user on the home screen. With [recreate]
     * the activity is then recreated (as on a rotation) and left to settle again before reading.
     */
    private fun tap(
        vararg extras: Pair<String, String>,
        premium: Boolean = false,
        recreate: Boolean = false
    ): Pair<String, List<String>> {
        returningFreeUser()
        RuntimeEnvironment.getApplication().getSharedPreferences("membership_cache", Context.MODE_PRIVATE).edit()
            .putBoolean("is_premium", premium).commit()
        ShadowLog.clear()
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
        extras.forEach { (key, value) -> intent.putExtra(key, value) }
        return ActivityScenario.launch<MainActivity>(intent).use {
            compose.settle(4000)
            if (recreate) {
                it.recreate()
                compose.settle(4000)
            }
            PageState.currentRoute.orEmpty().substringAfterLast('.') to
                ShadowLog.getLogsForTag("TDAnalytics").map { it.msg }.filter { "notification_click" in it }
        }
    }

    @Test
    fun tapsOpenTheScreensTheirExtrasName() {
        val cases = listOf(
            arrayOf("task_id" to "task-1", "status" to "5001") to "TaskFailure",
            arrayOf("taskId" to "task-2", "status" to "2000") to "FullScreenImage",
            arrayOf("category_id" to "cat_landscape") to "Category",
            arrayOf("template_id" to "tpl_film_look") to "TemplateDetail",
            arrayOf("vip" to "1") to "Paywall",
            arrayOf("type" to "subscription_expired") to "Paywall",
            arrayOf("type" to "new_template") to "Main"
        )
        for ((extras, screen) in cases) {
            val (route, clicks) = tap(*extras, premium = screen == "Paywall")
            assertTrue("${extras.toList()} opened $route", route.startsWith(screen))
            assertEquals("${extras.toList()}: $clicks", 1, clicks.size)
        }
    }

    @Test
    fun intentWithoutPushExtrasIsNoNotificationTap() {
        // A status alone is no push: nothing is tracked and the splash's own choice stands (a free user's paywall).
        val (route, clicks) = tap("status" to "2000")
        assertTrue(route, route.startsWith("Paywall"))
        assertTrue(clicks.toString(), clicks.isEmpty())
    }

    @Test
    fun recreatingTheActivityDoesNotReplayTheTap() {
        // A rotation after the tap recreates the activity with the same launch intent: the tap is not tracked again.
        val (route, clicks) = tap("template_id" to "tpl_film_look", recreate = true)
        assertTrue(route, route.startsWith("TemplateDetail"))
        assertEquals(clicks.toString(), 1, clicks.size)
    }
}
