/*
 * Runs a returning free user through the account tab into Settings, the theme page and the credit
 * rules page, checking routes through PageState, the texts on screen and the stored values. Most
 * tests share launchProfilePage, which prepares the user, launches MainActivity, closes the
 * paywall and opens My profile. The test owns the returned scenario and closes it with use. Writes
 * that finish off the main thread are polled with settleUntil or awaitValue, and each Firestore or
 * flow read inside them goes through runWithMainLooper.
 */
package com.zaldavo.goglowai.jobs

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.view.children
import app.media.RouteNavigator
import com.zaldavo.goglowai.settleUntil
import com.zaldavo.goglowai.navigation.Rules
import org.robolectric.Shadows.shadowOf
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ActivityScenario
import app.analytics2.PageState
import com.zaldavo.goglowai.MainActivity
import com.zaldavo.goglowai.MiraApplication
import com.zaldavo.goglowai.R
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.zaldavo.goglowai.data.AppPreferencesDataStore
import kotlinx.coroutines.tasks.await
import com.zaldavo.goglowai.navigation.Settings
import com.zaldavo.goglowai.runWithMainLooper
import com.zaldavo.goglowai.screenTexts
import com.zaldavo.goglowai.settle
import com.zaldavo.goglowai.ui.theme.ThemeManager
import com.zaldavo.goglowai.ui.theme.ThemeMode
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** J36/J37: from the account tab of a returning user, the settings rows and the theme settings. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MiraApplication::class, qualifiers = "w400dp-h1400dp")
class SettingsJobTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = RuntimeEnvironment.getApplication()

    /** A returning user's "My profile" page in the account tab. */
    private fun launchProfilePage(): ActivityScenario<MainActivity> {
        // The user is prepared before the launch, so the activity starts with the returning user
        // already signed in.
        returningFreeUser()
        val scenario = ActivityScenario.launch<MainActivity>(Intent(app, MainActivity::class.java))
        compose.settle(4000)
        // A signed-in free user starts on the paywall (membership cache: free); closing it and the retention deal leads to Main.
        compose.closePaywall()
        compose.onNodeWithText("Account", useUnmergedTree = true).performClick()
        compose.settle(1500)
        compose.onNodeWithText(app.getString(R.string.my_profile)).performClick()
        compose.settle(1500)
        // The scenario is handed back open, so each caller has to close it, which the tests do
        // with use.
        return scenario
    }

    @Test
    fun settingsRowOpensItsPage() {
        launchProfilePage().use {
            compose.onNodeWithText(app.getString(R.string.settings)).performClick()
            compose.settle(1500)
            // startsWith rather than equality lets the route carry anything after the Settings
            // class name.
            assertTrue(PageState.currentRoute.orEmpty().startsWith(Settings::class.qualifiedName!!))
            compose.onNodeWithText(app.getString(R.string.privacy_policy)).performClick()
            compose.settle(1500)
            val route = PageState.currentRoute.orEmpty()
            assertTrue(route, route.startsWith("com.zaldavo.goglowai.navigation.WebView"))
            // The page's WebView loads the policy's address.
            it.onActivity { activity ->
                fun find(view: View): WebView? = view as? WebView ?: (view as? ViewGroup)?.children?.firstNotNullOfOrNull(::find)
                // find walks the view tree depth first from the decor view and returns the first
                // WebView it meets; the shadow's lastLoadedUrl is the address of that WebView's
                // latest load.
                assertEquals("https://app.example/privacy-policy", shadowOf(find(activity.window.decorView)).lastLoadedUrl)
            }
        }
    }

    @Test
    fun contentPreferenceIsSaved() {
        // The preference store is one for the whole test run: it is set back afterwards, as the home filters by it.
        val preferences = AppPreferencesDataStore(app)
        // The value is read before the launch so that the end of the test can write it back.
        val before = runWithMainLooper { preferences.contentPreferenceFlow.first() }
        launchProfilePage().use {
            val uid = FirebaseAuth.getInstance().currentUser!!.uid
            compose.onNodeWithText(app.getString(R.string.settings)).performClick()
            compose.settle(1500)
            val male = app.getString(R.string.male_only)
            // The option is matched by its label joined to its state with ", ", so this taps the
            // male option while it is unselected; the same label with the selected state is looked
            // for at the end.
            compose.onNodeWithContentDescription("$male, ${app.getString(R.string.not_selected)}").performClick()
            // Saved on the device and as the user's gender in mira_users; the page shows it selected.
            compose.awaitValue { runWithMainLooper { preferences.contentPreferenceFlow.first() }.takeIf { it == "male" } }
            // awaitValue keeps polling while the block gives null; takeIf turns any gender other
            // than "male" into null, so an older value keeps the wait going.
            compose.awaitValue {
                runWithMainLooper { FirebaseFirestore.getInstance().collection("mira_users").document(uid).get().await() }.getString("gender")?.takeIf { it == "male" }
            }
            compose.onNodeWithContentDescription("$male, ${app.getString(R.string.selected)}").assertExists()
        }
        // This restores the preference that was read before the launch, once the scenario is
        // closed.
        runWithMainLooper { preferences.saveContentPreference(before) }
    }

    @Test
    fun feedbackRowStoresTheFeedback() {
        launchProfilePage().use {
            val uid = FirebaseAuth.getInstance().currentUser!!.uid
            compose.onNodeWithText(app.getString(R.string.settings)).performClick()
            compose.settle(1500)
            compose.onNodeWithText(app.getString(R.string.report_feedback)).performClick()
            compose.settle(1500)
            // sendFeedback receives the text, the field name userId and this uid, and the checks
            // on the stored feedback are left to it.
            compose.sendFeedback("Please add more styles", "userId", uid)
        }
    }

    @Test
    fun settingsListEndsWithTheVersion() {
        launchProfilePage().use {
            compose.onNodeWithText(app.getString(R.string.settings)).performClick()
            compose.settle(1500)
            // The expected version line is credits_text filled in with the version name and the
            // number 317.
            val version = app.getString(R.string.credits_text, "3.0.7", 317)
            // The list is scrolled to the version line first, because it sits at the end and may
            // lie off screen.
            compose.onNode(hasScrollAction()).performScrollToNode(hasText(version))
            assertTrue(compose.screenTexts().toString(), version in compose.screenTexts())
        }
    }

    /** J38: the credit rules page opens with its rules (nothing in the app navigates to it yet). */
    @Test
    fun rulesPageShowsTheRules() {
        returningFreeUser()
        ActivityScenario.launch<MainActivity>(Intent(app, MainActivity::class.java)).use {
            compose.settle(3000)
            // The route is pushed straight to RouteNavigator without closing the paywall, after
            // three seconds of start-up time.
            RouteNavigator.navigate(Rules)
            compose.settle(1500)
            assertTrue(compose.screenTexts().toString(), app.getString(R.string.integral_rules_title) in compose.screenTexts())
        }
    }

    @Test
    fun chosenThemeIsSavedAndSelected() {
        launchProfilePage().use {
            compose.onNodeWithText(app.getString(R.string.theme_button_text)).performClick()
            compose.settle(1500)
            compose.onNodeWithText(app.getString(R.string.light_mode)).performClick()
            var stored: ThemeMode? = null
            // A new ThemeManager reads the saved mode; stored keeps the last read, so the
            // assertion below reports what was actually found.
            compose.settleUntil { stored = runWithMainLooper { ThemeManager(app).themeMode.first() }; stored == ThemeMode.LIGHT }
            // Saved by ThemeManager, and the page shows light mode as the selected one.
            assertEquals(ThemeMode.LIGHT, stored)
            val texts = compose.screenTexts()
            // The entry right after the light-mode label must equal the controlled_by string in
            // brackets, which shows light mode as the selected option.
            assertEquals(texts.toString(), "[${app.getString(R.string.controlled_by)}]", texts[texts.indexOf(app.getString(R.string.light_mode)) + 1])
        }
    }
}
