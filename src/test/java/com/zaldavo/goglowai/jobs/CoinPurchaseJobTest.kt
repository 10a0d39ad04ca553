package com.zaldavo.goglowai.jobs

import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import app.analytics2.PageState
import app.media.RouteNavigator
import com.zaldavo.goglowai.settleUntil
import com.zaldavo.goglowai.MainActivity
import com.zaldavo.goglowai.MiraApplication
import com.zaldavo.goglowai.navigation.CoinPurchase
import com.zaldavo.goglowai.screenTexts
import com.zaldavo.goglowai.settle
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import androidx.compose.ui.test.onNodeWithText
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback
import com.zaldavo.goglowai.runWithMainLooper
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import androidx.compose.ui.test.onNodeWithContentDescription
import com.zaldavo.goglowai.R
import androidx.compose.ui.test.performClick
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import android.graphics.Color
import com.google.firebase.firestore.FirebaseFirestore
import com.zaldavo.goglowai.MediaStoreTestSupport
import com.zaldavo.goglowai.navigation.Main
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.robolectric.annotation.GraphicsMode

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

    /** J29: the selected package's unit prices and offer countdown; an unpaid purchase stays, a paid one (this
     *  test's own call) records the credits product and leaves the page. */
    @Test
    fun coinPurchaseShowsUnitPricesAndBuysCredits() {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("app_prefs", Context.MODE_PRIVATE).edit().putBoolean("is_first_launch", false).commit()
        ActivityScenario.launch<MainActivity>(Intent(app, MainActivity::class.java)).use {
            compose.settle(3000)
            installPlayStore()
            RouteNavigator.navigate(CoinPurchase(fromPage = "首页"))
            compose.settle(3000)
            val texts = compose.screenTexts()
            // 2,000 credits (+20% on a first purchase) for $20.99: $0.09 a photo (10 credits), $0.52 a video (60).
            val joined = texts.joinToString("")
            assertTrue(joined, "$0.09" in joined && "$0.52" in joined)
            // Each package's 24-hour offer countdown starts and runs down.
            compose.settleUntil { compose.screenTexts().any { Regex("23:59:\\d\\d").matches(it) } }
            assertTrue(compose.screenTexts().toString(), compose.screenTexts().any { Regex("23:59:\\d\\d").matches(it) })

            compose.onNodeWithText(app.getString(R.string.continue_text)).performClick()
            compose.settle(1500)
            assertTrue(PageState.currentRoute.orEmpty().startsWith(CoinPurchase::class.qualifiedName!!))

            whilePaid {
                compose.onNodeWithText(app.getString(R.string.continue_text)).performClick()
                compose.settleUntil { !PageState.currentRoute.orEmpty().startsWith(CoinPurchase::class.qualifiedName!!) }
            }
            assertFalse(PageState.currentRoute.orEmpty().startsWith(CoinPurchase::class.qualifiedName!!))
            val info = runWithMainLooper {
                suspendCoroutine { c ->
                    Purchases.sharedInstance.getCustomerInfo(object : ReceiveCustomerInfoCallback {
                        override fun onReceived(customerInfo: CustomerInfo) = c.resume(customerInfo)
                        override fun onError(error: PurchasesError) = c.resumeWithException(Exception(error.message))
                    })
                }
            }
            assertTrue(info.nonSubscriptionTransactions.any { "mira_credits_2099" in it.productIds })
        }
    }

    /** J29 from photo selection: a member short of credits is sent to buy credits; paid (this test's own call) and
     *  credited, the pending upload session resumes into a task and the works list opens. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun paidCreditsResumeTheUploadSession() {
        val app = RuntimeEnvironment.getApplication()
        MediaStoreTestSupport.install().addImage("face.jpg", MediaStoreTestSupport.markedBitmap(Color.CYAN, Color.RED))
        val uid = compose.openPhotoSelection("Studio Portrait")
        val user = FirebaseFirestore.getInstance().collection("mira_users").document(uid)
        runWithMainLooper { user.update("isPremium", true).await() }
        compose.generateWith("face.jpg")
        compose.settleUntil { PageState.currentRoute.orEmpty().startsWith(CoinPurchase::class.qualifiedName!!) }
        compose.waitForText(app.getString(R.string.continue_text))
        installPlayStore()
        whilePaid {
            compose.onNodeWithText(app.getString(R.string.continue_text)).performClick()
            compose.settleUntil { !PageState.currentRoute.orEmpty().startsWith(CoinPurchase::class.qualifiedName!!) }
        }
        // The store's server credits the bought pack (not part of the app); the app waits for them.
        runWithMainLooper { user.update("credit_info.onetime_purchase_credit", 2400L).await() }
        val task = compose.waitForTaskOf(uid)
        assertEquals("tpl_studio_portrait", task?.get("template_id"))
        compose.settleUntil { PageState.currentRoute.orEmpty().startsWith(Main::class.qualifiedName!!) }
        assertTrue(PageState.currentRoute, PageState.currentRoute.orEmpty().startsWith(Main::class.qualifiedName!!))
    }
}
