/*
 * Drives the running app under Robolectric on a 400x1400dp screen through two subscription flows:
 * restoring purchases as a user with nothing bought, and the upgrade offer raised when the user's
 * mira_users document marks a weekly member as low on credit. Each test prepares the signed-in
 * user, launches MainActivity inside use so the scenario closes at the end, lets Compose settle,
 * and asserts on the visible texts that screenTexts collects. Firestore reads and writes are
 * awaited inside runWithMainLooper.
 */
package com.zaldavo.goglowai.jobs

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ActivityScenario
import app.media.RouteNavigator
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.zaldavo.goglowai.settleUntil
import com.zaldavo.goglowai.MainActivity
import com.zaldavo.goglowai.MiraApplication
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.navigation.SubscriptionManagement
import com.zaldavo.goglowai.runWithMainLooper
import com.zaldavo.goglowai.screenTexts
import com.zaldavo.goglowai.settle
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

/** J30/J31: the subscription page and its restore; the upgrade dialog raised by the user document. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MiraApplication::class, qualifiers = "w400dp-h1400dp")
class SubscriptionJobTest {
    /**
     * An empty rule hosts no content of its own; it finds the compose hierarchy of the activity
     * that each test launches with ActivityScenario.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Strings are resolved from the app's resources, so the assertions compare with the same
     * localized texts the screens render.
     */
    private val app = RuntimeEnvironment.getApplication()

    /** J30: a free user's restore finds nothing: no error, still the reactivation heading and the restore card. */
    @Test
    fun restoreWithNothingBoughtLeavesTheUserFree() {
        returningFreeUser()
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.settle(4000)
            compose.closePaywall()
            // The page is reached by calling RouteNavigator directly rather than by taps, so the
            // test does not depend on the menus that lead there.
            RouteNavigator.navigate(SubscriptionManagement)
            compose.settle(2000)
            // The restore label can match more than one node; the last match is clicked, and the
            // click fails the test if none match.
            compose.onAllNodesWithText(app.getString(R.string.restore_purchases)).onLast().performClick()
            compose.settle(2000)
            val texts = compose.screenTexts()
            assertTrue(texts.toString(), app.getString(R.string.reactivate_subscription_section) in texts)
            assertTrue(texts.toString(), app.getString(R.string.restore_purchases_description) in texts)
            // Every assert message prints the whole text list; this one fails if any text begins
            // with "Restore failed" or if the current-active info appears.
            assertFalse(texts.toString(), texts.any { it.startsWith("Restore failed") } || app.getString(R.string.current_active_info) in texts)
        }
    }

    /** J31: a member short of credits gets the upgrade offer of the update_subscription placement, marked shown once. */
    @Test
    fun lowCreditMemberIsOfferedTheUpgrade() {
        returningFreeUser()
        val users = FirebaseFirestore.getInstance().collection("mira_users")
        // The !! fails the test at once if no user is signed in after returningFreeUser.
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        runWithMainLooper {
            // Both fields are written before launch, so the app reads a weekly, low-credit member
            // on its first load of the user document.
            users.document(uid).update(mapOf("subscription_type" to "weekly", "low_subscription_credit" to true)).await()
        }
        ActivityScenario.launch(MainActivity::class.java).use {
            var texts = compose.screenTexts()
            // Each pass re-reads the texts into the outer variable, so the assertion below checks
            // the same screen that ended the wait. A dollar sign followed by a digit is no
            // template in Kotlin, so "$14.99" is literal.
            compose.settleUntil { texts = compose.screenTexts(); texts.any { "$14.99" in it } }
            // The weekly upgrade plan ($14.99) with its configured discount and button.
            assertTrue(texts.toString(), texts.any { "$14.99" in it } && "Save 30%" in texts && "Unlock" in texts)
            compose.settle(1000)
            // Beyond being in the text list, the Unlock button must be displayed.
            compose.onNodeWithText("Unlock").assertIsDisplayed()
            val shown = runWithMainLooper { users.document(uid).get().await().getBoolean("is_show_update_subscription") }
            // getBoolean gives null for a missing field, so this fails both when the flag was
            // never written and when it is false.
            assertEquals(true, shown)
        }
    }
}
