package com.zaldavo.goglowai.jobs

import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import app.analytics2.PageState
import app.media.RouteNavigator
import com.zaldavo.goglowai.MainActivity
import com.zaldavo.goglowai.MiraApplication
import com.zaldavo.goglowai.navigation.CoinPurchase
import com.zaldavo.goglowai.screenTexts
import com.zaldavo.goglowai.settle
import org.junit.Assert.assertTrue
import androidx.compose.ui.test.onNodeWithContentDescription
import com.zaldavo.goglowai.R
import androidx.compose.ui.test.performClick
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** J29: the coin purchase screen lists the credits offering's packages. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MiraApplication::class, qualifiers = "w400dp-h1400dp")
class CoinPurchaseJobTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun coinPurchaseListsCreditPackages() {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("app_prefs", Context.MODE_PRIVATE).edit().putBoolean("is_first_launch", false).commit()
        ActivityScenario.launch<MainActivity>(Intent(app, MainActivity::class.java)).use {
            compose.settle(3000)
            // The home screen's credits button (members) hands this route to the navigation graph.
            RouteNavigator.navigate(CoinPurchase(fromPage = "首页"))
            compose.settle(3000)
            val texts = compose.screenTexts()
            // The credits offering's packages (stubs/revenuecat-offerings.json) with their prices.
            assertTrue(texts.toString(), texts.containsAll(listOf("2,000", "1,000", "500", "$ 20.99", "$ 12.99", "$ 7.99")))
            assertTrue(texts.toString(), PageState.currentRoute.orEmpty().startsWith(CoinPurchase::class.qualifiedName!!))
        }
    }
}
