package com.zaldavo.goglowai.jobs

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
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

/** J8: app links open the template detail or the category page of the seeded ids; an unknown path opens nothing. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = MiraApplication::class)
class DeepLinkJobTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun open(link: String): List<String> {
        val app = RuntimeEnvironment.getApplication()
        returningFreeUser()
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link), app, MainActivity::class.java)
        return ActivityScenario.launch<MainActivity>(intent).use {
            compose.settle(5000)
            compose.screenTexts()
        }
    }

    @Test
    fun templateLinkOpensDetail() {
        val texts = open("https://app.example/template?id=tpl_film_look")
        assertTrue("texts on the screen: $texts", "Film Look" in texts && "Generate" in texts && "[Add to favorites]" in texts)
    }

    @Test
    fun categoryLinkOpensCategory() {
        val texts = open("https://app.example/category?id=cat_landscape")
        // The landscape category's tab opens on its own grid: only its template, none of the portrait ones.
        assertTrue("texts on the screen: $texts", "Scenes" in texts && "Beach Day" in texts && "Film Look" !in texts)
    }

    @Test
    fun unknownPathIsIgnored() {
        // No route is queued, so the splash's own choice stands: the launch paywall of a returning free user.
        val texts = open("https://app.example/nowhere?id=tpl_film_look")
        assertTrue("texts on the screen: $texts", "Restore" in texts && "Film Look" !in texts)
    }
}
