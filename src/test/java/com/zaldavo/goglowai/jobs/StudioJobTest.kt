package com.zaldavo.goglowai.jobs

import android.content.Context
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import com.zaldavo.goglowai.MainActivity
import com.zaldavo.goglowai.MiraApplication
import com.zaldavo.goglowai.screenTexts
import com.zaldavo.goglowai.settle
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** J46/J40/J42: the studio tab's cards open the studios, each showing its price from calculate_credits. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = MiraApplication::class)
class StudioJobTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /** From the program's start as a returning user to the studio tab, then into the card [card]. */
    private fun openStudio(card: String): List<String> {
        RuntimeEnvironment.getApplication().getSharedPreferences("app_prefs", Context.MODE_PRIVATE).edit()
            .putBoolean("is_first_launch", false).putBoolean("is_first_movie_maker_visit", false)
            .putBoolean("is_first_hairstyle_studio_visit", false).commit()
        compose.settle(4000)
        // A returning unpaid user may meet the launch paywall (and its retention offer) before home.
        repeat(4) {
            val texts = compose.screenTexts()
            if ("AI Video" in texts) return@repeat
            compose.onAllNodesWithContentDescription(if ("[Close]" in texts) "Close" else "Back")[0].performClick()
            compose.settle(1500)
        }
        compose.onAllNodesWithText("AI Video")[0].performClick()
        compose.settle(2000)
        val tab = compose.screenTexts()
        listOf("AI Movie Maker", "AI Hairstyle", "AI Image", "AI Dressing Room", "Photo Dance", "AI Makeup")
            .forEach { assertTrue("studio tab: $tab", it in tab) }
        compose.onAllNodesWithText(card)[0].performClick()
        compose.settle(4000)
        return compose.screenTexts()
    }

    @Test
    fun movieMakerTakesAPromptAndShowsItsPrice() {
        ActivityScenario.launch(MainActivity::class.java).use {
            val texts = openStudio("AI Movie Maker")
            assertTrue("movie maker: $texts", "AI video creation" in texts)
            // model_credits/minimax_hailuo_02 = 50 in the seed, answered by calculate_credits.
            assertTrue("movie maker: $texts", "50" in texts)
            compose.onNode(hasSetTextAction()).performTextInput("a walk on the beach")
            compose.settle(500)
            assertTrue("a walk on the beach" in compose.screenTexts())
        }
    }

    @Test
    fun hairstyleStudioShowsItsPrice() {
        ActivityScenario.launch(MainActivity::class.java).use {
            val texts = openStudio("AI Hairstyle")
            assertTrue("hairstyle: $texts", "Hair color" in texts)
            // model_credits/apimart_sd_v45 = 10 in the seed.
            assertTrue("hairstyle: $texts", "10" in texts)
        }
    }
}
