/*
 * Checks the state MiraApplication leaves after startup: the instance, FirebaseApp, Purchases and
 * the subscription repository. It then launches MainActivity and advances composition and main
 * looper time by about 3 s with settle. Last, it reads every semantics text on the screen.
 */
package com.zaldavo.goglowai

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import com.google.firebase.FirebaseApp
import com.revenuecat.purchases.Purchases
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The program's start: the real MiraApplication sets up and MainActivity goes from the splash to the first screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = MiraApplication::class)
class AppStartTest {
    /**
     * The empty rule owns no activity and attaches to the one ActivityScenario launches.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun launchesToFirstScreen() {
        val app = RuntimeEnvironment.getApplication() as MiraApplication
        assertSame(app, MiraApplication.instance)
        assertTrue(FirebaseApp.getApps(app).isNotEmpty())
        assertTrue(Purchases.isConfigured)
        assertTrue(app.subscriptionRepository.initialized)

        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.settle(3000)
            // The activity must have reached RESUMED after settling, not have been finished or
            // left paused.
            assertEquals(Lifecycle.State.RESUMED, scenario.state)
            // A first launch goes from the splash animation to the onboarding guide.
            val texts = compose.screenTexts()
            // Compared through the string resource, so the check follows whatever text the
            // resource holds.
            assertTrue("texts on the screen: $texts", app.getString(R.string.onb_title_0) in texts)
        }
    }
}
