package com.zaldavo.goglowai.jobs

import android.content.Context
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ActivityScenario
import com.zaldavo.goglowai.MainActivity
import com.zaldavo.goglowai.MiraApplication
import com.zaldavo.goglowai.screenTexts
import com.zaldavo.goglowai.settle
import com.google.firebase.firestore.FirebaseFirestore
import com.zaldavo.goglowai.freshAnonymousUser
import com.zaldavo.goglowai.runWithMainLooper
import kotlinx.coroutines.delay
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * J1-J3: launch. A returning free user (is_first_launch false and a fresh non-premium membership cache, as the splash
 * reads them) gets the paywall, then the home screen with the seeded templates.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = MiraApplication::class)
class LaunchJobTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun returningUserLandsOnHome() {
        returningFreeUser()
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.settle(5000)
            compose.closePaywall()
            val texts = compose.screenTexts()
            assertTrue("texts on the screen: $texts", "Studio Portrait" in texts && "Portraits" in texts)
            // The closed paywall is not left under home: back on home leaves the app.
            it.onActivity { activity -> activity.onBackPressedDispatcher.onBackPressed() }
            it.onActivity { activity -> assertTrue(activity.isFinishing) }
        }
    }

    /** J8/J9: a first start walks the guide pages and the user-info questions in order; the answers land in mira_users, the referral code in invite_records. */
    @Test
    fun firstStartOnboardingSavesAnswers() {
        val uid = freshAnonymousUser().uid // signed in anonymously, guide not yet finished
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.settle(4000)
            val seen = mutableListOf<String>()
            fun step(vararg clicks: String, referral: String? = null) {
                seen += compose.screenTexts().first { !it.startsWith("[") }
                clicks.forEachIndexed { i, text ->
                    // The referral code field shows once a source is chosen.
                    if (referral != null && i == clicks.lastIndex) compose.onNode(hasSetTextAction()).performSemanticsAction(SemanticsActions.SetText) { it(AnnotatedString(referral)) }
                    compose.onAllNodesWithText(text)[0].performClick(); compose.settle(1500)
                }
                compose.settle(2500)
            }
            step("Next")
            step("Next")
            step("female")
            step("TikTok", "Next", referral = "MIRA42")
            step("26-35")
            step("Birthday Trend", "Next")
            step("Get started")
            assertEquals(
                listOf("Unlock every style", "Create videos from your photos", "What is your gender?", "How did you hear about us?",
                    "How old are you?", "What are you interested in?", "Create your first image"),
                seen
            )
            // The answers are written in the background after the last page; wait for them.
            val users = FirebaseFirestore.getInstance().collection("mira_users")
            val doc = runWithMainLooper {
                var d = users.document(uid).get().await()
                repeat(40) { if (d.getString("gender") == null) { delay(200); d = users.document(uid).get().await() } }
                d
            }
            assertEquals("female", doc.getString("gender"))
            assertEquals("26-35", doc.getString("age"))
            assertEquals(listOf("Birthday Trend"), doc.get("interests"))
            assertEquals(listOf("TikTok"), doc.get("user_source"))
            // The referral code is recorded as the user's invite.
            val invites = FirebaseFirestore.getInstance().collection("invite_records")
            val invite = runWithMainLooper {
                var d = invites.document(uid).get().await()
                repeat(40) { if (d.getString("inviteCode") == null) { delay(200); d = invites.document(uid).get().await() } }
                d
            }
            assertEquals("MIRA42", invite.getString("inviteCode"))
            assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("app_prefs", Context.MODE_PRIVATE).getBoolean("is_first_launch", true))
        }
    }
}

/** A returning, signed-in free user: past the first launch, a user document, membership cached as free (as the splash reads it). */
internal fun returningFreeUser() {
    val app = RuntimeEnvironment.getApplication()
    app.getSharedPreferences("app_prefs", Context.MODE_PRIVATE).edit().putBoolean("is_first_launch", false).commit()
    val uid = freshAnonymousUser().uid
    runWithMainLooper { FirebaseFirestore.getInstance().collection("mira_users").document(uid).set(mapOf("user_id" to uid)).await() }
    app.getSharedPreferences("membership_cache", Context.MODE_PRIVATE).edit()
        .putString("uid", uid).putBoolean("is_premium", false)
        .putLong("updated_at", System.currentTimeMillis()).putInt("version", 1).commit()
}

/** Closes the launch paywall and the retention offer it answers with, which returns to the home screen. */
internal fun ComposeTestRule.closePaywall() {
    onNodeWithContentDescription("Back").performClick()
    settle(2000)
    onNodeWithContentDescription("Close").performClick()
    settle(2000)
    // The new-template popup of homepage_popups covers home on a first visit: skip it.
    if (onAllNodesWithText("Skip").fetchSemanticsNodes().isNotEmpty()) {
        onAllNodesWithText("Skip")[0].performClick()
        settle(1000)
    }
}
