package com.zaldavo.goglowai.jobs

import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import app.media.RouteNavigator
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.zaldavo.goglowai.MainActivity
import com.zaldavo.goglowai.MiraApplication
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.navigation.Main
import com.zaldavo.goglowai.runWithMainLooper
import com.zaldavo.goglowai.settle
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/** J48: the profile page's "Rate us" sheet: a low rating asks for feedback (stored in user_feedback), a high one asks Play for a review. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MiraApplication::class, qualifiers = "w400dp-h1400dp")
class FeedbackJobTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = RuntimeEnvironment.getApplication()

    private fun rate(stars: Int): ActivityScenario<MainActivity> {
        returningFreeUser()
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        compose.settle(3000)
        RouteNavigator.navigate(Main(Main.TAB_ACCOUNT))
        compose.settle(1500)
        // The new-template popup of homepage_popups covers home on a first visit: skip it when it comes.
        runCatching { compose.awaitValue { compose.onAllNodesWithText("Skip").fetchSemanticsNodes().firstOrNull() } }
            .onSuccess { compose.onAllNodesWithText("Skip")[0].performClick(); compose.settle(1000) }
        compose.onNodeWithText(app.getString(R.string.my_profile)).performClick()
        compose.settle(1500)
        compose.onNodeWithText(app.getString(R.string.rate_us)).performScrollTo().performClick()
        compose.settle(1500)
        compose.onNodeWithContentDescription("Star $stars").performClick()
        compose.onNodeWithText(app.getString(R.string.submit)).performClick()
        compose.settle(1500)
        return scenario
    }

    @Test
    fun lowRatingFeedbackIsStored() {
        rate(2).use {
            val uid = FirebaseAuth.getInstance().currentUser!!.uid
            // An empty feedback text can't be sent.
            compose.onNodeWithText(app.getString(R.string.submit)).assertIsNotEnabled()
            compose.sendFeedback("The hair looks odd", "userId", uid)
        }
    }

    @Test
    fun highRatingAsksPlayForAReview() {
        ShadowLog.clear()
        rate(5).use {
            // Play's review service can't be reached here: the request reaches Play Review, which answers with its error.
            val logs = compose.awaitValue { ShadowLog.getLogsForTag("MiraLog").filter { "应用内评分" in it.msg }.ifEmpty { null } }
            assertTrue(logs.toString(), logs.isNotEmpty())
        }
    }
}

/** Types [text] into the open feedback sheet, submits it and waits until user_feedback holds it with [field] = [value]. */
internal fun ComposeTestRule.sendFeedback(text: String, field: String, value: String) {
    onNode(hasSetTextAction()).performTextInput(text)
    settle(500)
    onNodeWithText(RuntimeEnvironment.getApplication().getString(R.string.submit)).performClick()
    awaitValue {
        runWithMainLooper { FirebaseFirestore.getInstance().collection("user_feedback").whereEqualTo(field, value).get().await() }
            .documents.firstOrNull { it.getString("feedback") == text }
    }
}
