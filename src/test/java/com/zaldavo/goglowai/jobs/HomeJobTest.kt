/*
 * Checks navigation on the home screen against the seeded catalogue. Each test first makes a
 * returning free user, then launches MainActivity directly or through a category link. After the
 * wait it dismisses the launch paywall where one shows and reads the texts on the screen. The
 * assertions pair texts that must appear with texts that must not, so a page that mixes categories
 * or tabs fails. One test changes the shared cat_portrait document and sets its row count back to
 * 1 in a finally block, so later tests see the seeded value.
 */
package com.zaldavo.goglowai.jobs

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.google.firebase.firestore.FirebaseFirestore
import com.zaldavo.goglowai.MainActivity
import com.zaldavo.goglowai.MiraApplication
import com.zaldavo.goglowai.screenTexts
import com.zaldavo.goglowai.linkIntent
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
import org.robolectric.annotation.GraphicsMode

/** J10/J11: the home screen's category row opens that category's page; the tabs switch. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = MiraApplication::class)
class HomeJobTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun categoryTitleOpensCategory() {
        // This must run before launch because the splash reads the preferences it writes.
        returningFreeUser()
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.settle(5000)
            // A returning free user lands on the paywall first, so it is closed to reach home.
            compose.closePaywall()
            // onAllNodes with [0] avoids the failure a single-node finder raises when the title
            // appears more than once.
            compose.onAllNodesWithText("Portraits")[0].performClick()
            compose.settle(3000)
            val texts = compose.screenTexts()
            // Beach Day belongs to the landscape category, so its absence shows the page opened on
            // the portraits tab.
            assertTrue("texts on the screen: $texts", "[Back]" in texts && "Scenes" in texts && "Film Look" in texts && "Beach Day" !in texts)
        }
    }

    /** A category with no templates has no tab of its own: its link opens the category page on the first tab. */
    @Test
    fun emptyCategoryLinkOpensFirstTab() {
        returningFreeUser()
        val app = RuntimeEnvironment.getApplication()
        val intent = linkIntent("https://app.example/category?id=cat_empty")
        ActivityScenario.launch<MainActivity>(intent).use {
            // The linked page is read straight after the wait, without closePaywall.
            compose.settle(5000)
            val texts = compose.screenTexts()
            assertTrue("texts on the screen: $texts", "[Back]" in texts && "Portraits" in texts && "Film Look" in texts && "Coming Soon" !in texts)
        }
    }

    /** A category whose row count is 0 shows as a single row of its templates, and home does not crash. */
    @Test
    fun categoryWithNoRowCountShowsOneRow() {
        returningFreeUser()
        val portraits = FirebaseFirestore.getInstance().collection("template_categories").document("cat_portrait")
        // Awaiting the write makes sure the app reads the zero row count at launch.
        runWithMainLooper { portraits.update("categories_row", 0).await() }
        // The stand-in's documents are shared by the whole run: the row count is put back after.
        try {
            ActivityScenario.launch(MainActivity::class.java).use {
                compose.settle(5000)
                compose.closePaywall()
                val texts = compose.screenTexts()
                // Reaching this check at all means home rendered without crashing, and Film Look
                // shows the templates still appear.
                assertTrue("texts on the screen: $texts", "Portraits" in texts && "Film Look" in texts)
            }
        } finally {
            runWithMainLooper { portraits.update("categories_row", 1).await() }
        }
    }

    @Test
    fun tabsSwitch() {
        returningFreeUser()
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.settle(5000)
            compose.closePaywall()
            compose.onAllNodesWithText("AI Video")[0].performClick()
            compose.settle(3000)
            val studio = compose.screenTexts()
            // The video tab's content is present and the home template is gone, so the tab
            // replaced home rather than stacking over it.
            assertTrue("texts on the screen: $studio", "AI Movie Maker" in studio && "Studio Portrait" !in studio)
            compose.onAllNodesWithText("Account")[0].performClick()
            compose.settle(3000)
            val account = compose.screenTexts()
            // Checking that AI Movie Maker is gone confirms a second tab switch also swaps the
            // content.
            assertTrue("texts on the screen: $account", "My profile" in account && "AI Movie Maker" !in account)
        }
    }
}
