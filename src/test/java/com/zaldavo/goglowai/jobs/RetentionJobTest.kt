package com.zaldavo.goglowai.jobs

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import app.analytics2.PageState
import com.zaldavo.goglowai.MainActivity
import com.zaldavo.goglowai.MiraApplication
import com.zaldavo.goglowai.navigation.UninstallRetention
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

/** J39: the `/retention` deep link opens the uninstall-retention offer with the unload_retain plan's price. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MiraApplication::class, qualifiers = "w400dp-h1400dp")
class RetentionJobTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun retentionLinkShowsTheUninstallOffer() {
        val app = RuntimeEnvironment.getApplication()
        val intent = linkIntent("https://app.example/retention")
        ActivityScenario.launch<MainActivity>(intent).use {
            compose.settle(4000)
            val texts = compose.screenTexts()
            assertTrue(PageState.currentRoute.orEmpty(), PageState.currentRoute.orEmpty().startsWith(UninstallRetention::class.qualifiedName!!))
            // The weekly retention plan (goglow-weekly-1999, $19.99 a week after its trial).
            assertTrue(texts.toString(), "3-Days Trial" in texts && "$19.99" in texts)
        }
    }
}
