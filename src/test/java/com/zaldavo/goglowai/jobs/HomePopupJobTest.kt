package com.zaldavo.goglowai.jobs

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.zaldavo.goglowai.MainActivity
import com.zaldavo.goglowai.MiraApplication
import com.zaldavo.goglowai.screenTexts
import com.zaldavo.goglowai.linkIntent
import com.zaldavo.goglowai.settle
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** J50/J51: the home screen's new-template popup (homepage_popups) and the usage guide (image_upload_guides). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = MiraApplication::class)
class HomePopupJobTest {
    // The popup's jump resumes after a Firestore read on an IO thread: a standard test dispatcher brings it back to the
    // main thread, as the app's UI dispatcher does (the rule's default, unconfined, would navigate from the IO thread).
    @get:Rule
    val compose = createEmptyComposeRule(kotlinx.coroutines.test.StandardTestDispatcher())

    /** The seeded "once" popup shows on home, its button opens its template's detail page, and the next start shows it no more. */
    @Test
    fun popupOpensItsTemplateOnlyOnce() {
        returningFreeUser()
        ActivityScenario.launch(MainActivity::class.java).use {
            toHome()
            val popup = compose.screenTexts()
            assertTrue("texts on the screen: $popup", "New templates" in popup && "Welcome" in popup && "Try it" in popup)
            compose.onNodeWithText("Try it").performClick()
            compose.settle(3000)
            val detail = compose.screenTexts()
            assertTrue("texts on the screen: $detail", "Studio Portrait" in detail && "Generate" in detail && "New templates" !in detail)
        }
        ActivityScenario.launch(MainActivity::class.java).use {
            toHome()
            val home = compose.screenTexts()
            assertTrue("texts on the screen: $home", "Studio Portrait" in home && "New templates" !in home)
        }
    }

    /** A template whose photo_select_guide_type asks for a guide shows that guide over its photo selection. */
    @Test
    fun usageGuideShownBeforePhotoSelection() {
        returningFreeUser()
        val app = RuntimeEnvironment.getApplication()
        val intent = linkIntent("https://app.example/template?id=tpl_guided_selfie")
        ActivityScenario.launch<MainActivity>(intent).use {
            compose.settle(5000)
            // The pager holds the neighbours too; the linked template is its middle page.
            compose.onAllNodesWithText("Generate")[1].performClick()
            compose.settle(3000)
            val texts = compose.screenTexts()
            assertTrue("texts on the screen: $texts", "Usage guide" in texts && "Guided Selfie" in texts && "✅ Clear face" in texts)
        }
    }

    /** Closes the launch paywall and its retention offer, leaving the home screen with its popup (closePaywall skips it). */
    private fun toHome() {
        compose.settle(5000)
        compose.onNodeWithContentDescription("Back").performClick()
        compose.settle(2000)
        compose.onNodeWithContentDescription("Close").performClick()
        compose.settle(2000)
    }
}
