package com.zaldavo.goglowai.jobs

import android.content.pm.ShortcutManager
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import app.analytics2.PageState
import com.zaldavo.goglowai.MainActivity
import com.zaldavo.goglowai.MiraApplication
import com.zaldavo.goglowai.navigation.UninstallRetention
import com.zaldavo.goglowai.screenTexts
import com.zaldavo.goglowai.linkIntent
import com.zaldavo.goglowai.settle
import com.zaldavo.goglowai.settleUntil
import org.junit.Assert.assertEquals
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

    /** J39's launcher shortcut: a free user's launch publishes it with the `/retention` link; a member loses it. */
    @Test
    fun freeUserGetsTheRetentionShortcutAndAMemberLosesIt() {
        val shortcuts = RuntimeEnvironment.getApplication().getSystemService(ShortcutManager::class.java)!!
        ActivityScenario.launch<MainActivity>(linkIntent("https://app.example/paywall")).use {
            compose.settleUntil { shortcuts.dynamicShortcuts.isNotEmpty() }
            assertEquals("https://app.example/retention", shortcuts.dynamicShortcuts.singleOrNull()?.intent?.dataString)
            // Bought on the paywall (paid by this test's own call), the membership reaches the user document.
            compose.waitForText("Continue")
            installPlayStore()
            whilePaid {
                compose.onNodeWithText("Continue").performClick()
                compose.settleUntil { shortcuts.dynamicShortcuts.isEmpty() }
            }
            assertTrue(shortcuts.dynamicShortcuts.toString(), shortcuts.dynamicShortcuts.isEmpty())
        }
    }
}
