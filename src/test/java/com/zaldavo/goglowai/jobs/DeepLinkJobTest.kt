package com.zaldavo.goglowai.jobs

import android.content.Context
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import app.analytics2.PageState
import com.zaldavo.goglowai.MainActivity
import com.zaldavo.goglowai.data.AppPreferencesDataStore
import com.zaldavo.goglowai.runWithMainLooper
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import com.zaldavo.goglowai.MiraApplication
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.navigation.Rules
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

/** J8: app links open the template detail or the category page of the seeded ids; an unknown path opens nothing. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = MiraApplication::class)
class DeepLinkJobTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun open(link: String): List<String> {
        returningFreeUser()
        val intent = linkIntent(link)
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

    /** J5: the paywall link opens the paywall for a premium user (who lands on home), the home link home for a free user (who lands on the paywall). */
    @Test
    fun paywallAndHomeLinksOpenTheirScreens() {
        assertTrue(route("https://app.example/paywall?from=mail", premium = true).startsWith("Paywall"))
        assertTrue(route("https://app.example/home").startsWith("Main"))
    }

    /** J5: a layout link stores the home layout type that the home screen loads its sections by. */
    @Test
    fun layoutLinkSetsTheHomeType() {
        route("https://app.example/layout?type=landscape")
        assertEquals("landscape", runWithMainLooper { AppPreferencesDataStore(RuntimeEnvironment.getApplication()).homeTypeFlow.first() })
    }

    private fun route(link: String, premium: Boolean = false): String {
        val app = RuntimeEnvironment.getApplication()
        returningFreeUser()
        app.getSharedPreferences("membership_cache", Context.MODE_PRIVATE).edit().putBoolean("is_premium", premium).commit()
        return ActivityScenario.launch<MainActivity>(linkIntent(link)).use {
            compose.settle(4000)
            PageState.currentRoute.orEmpty().substringAfterLast('.')
        }
    }

    /** The retention offer's "Subscription" footer link opens the credit rules page. */
    @Test
    @Config(qualifiers = "w400dp-h1400dp")
    fun retentionFooterOpensTheCreditRules() {
        val app = RuntimeEnvironment.getApplication()
        returningFreeUser()
        val intent = linkIntent("https://app.example/retention")
        ActivityScenario.launch<MainActivity>(intent).use {
            compose.settle(4000)
            compose.onNodeWithText(app.getString(R.string.paywall_footer_link_4_title)).performClick()
            compose.settle(1500)
            assertTrue(PageState.currentRoute.orEmpty(), PageState.currentRoute.orEmpty().startsWith(Rules::class.qualifiedName!!))
            assertTrue("texts: ${compose.screenTexts()}", app.getString(R.string.integral_rules_title) in compose.screenTexts())
        }
    }

    @Test
    fun unknownPathIsIgnored() {
        // No route is queued, so the splash's own choice stands: the launch paywall of a returning free user.
        val texts = open("https://app.example/nowhere?id=tpl_film_look")
        assertTrue("texts on the screen: $texts", "Restore" in texts && "Film Look" !in texts)
    }
}
