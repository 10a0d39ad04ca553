package app.navigation

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import app.analytics2.PageState
import app.media.RouteNavigator
import com.zaldavo.goglowai.MainActivity
import com.zaldavo.goglowai.MiraApplication
import com.zaldavo.goglowai.navigation.Main
import com.zaldavo.goglowai.navigation.Rules
import com.zaldavo.goglowai.navigation.Settings
import com.zaldavo.goglowai.navigation.ThemeSettings
import com.zaldavo.goglowai.navigation.WebView
import com.zaldavo.goglowai.settle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The navigation graph from the program's start: the real MainActivity opens Splash, then routes handed to
 * RouteNavigator (deep links, notification clicks) open their screens through setupNavGraph. MiraNavigation
 * writes the current destination's route to PageState.currentRoute.
 * settle() is the one in StartApp.kt.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MiraApplication::class)
class NavGraphTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun route(): String = PageState.currentRoute.orEmpty()

    @Test
    fun startsOnSplashAndOpensRoutesHandedToRouteNavigator() {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
        ActivityScenario.launch<MainActivity>(intent).use {
            compose.settle(500)
            // Splash, or where it leads on a first start (onboarding, the paywall or Main).
            assertTrue(route(), route().startsWith("com.zaldavo.goglowai.navigation."))

            for (key in listOf<Any>(Settings, ThemeSettings, Rules, WebView("https://example.com/terms"), Main())) {
                RouteNavigator.navigate(key)
                compose.settle(500)
                assertTrue("$key -> ${route()}", route().startsWith(key::class.qualifiedName!!))
            }
        }
    }

    @Test
    fun routesQueuedBeforeTheGraphIsReadyAreAllTaken() {
        // Queued while MiraNavigation is not composed yet (as a deep link handled in onCreate is).
        RouteNavigator.navigatingFlag.value = false
        RouteNavigator.navigate(Settings)
        RouteNavigator.navigate(ThemeSettings)
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
        ActivityScenario.launch<MainActivity>(intent).use {
            compose.settle(500)
            assertEquals(0, RouteNavigator.pendingRoutes.size)
            assertTrue(route(), route().startsWith(ThemeSettings::class.qualifiedName!!))
        }
    }
}
