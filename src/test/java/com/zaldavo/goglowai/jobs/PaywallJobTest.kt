package com.zaldavo.goglowai.jobs

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import app.analytics2.PageState
import com.zaldavo.goglowai.MainActivity
import com.zaldavo.goglowai.MiraApplication
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.screenTexts
import com.zaldavo.goglowai.settle
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback
import com.zaldavo.goglowai.runWithMainLooper
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/** J28: the `/paywall` deep link opens the paywall with the offerings' plans; buying one answers unpaid. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MiraApplication::class, qualifiers = "w400dp-h1400dp")
class PaywallJobTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun paywallShowsOfferingPlansAndPurchaseStaysUnpaid() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, MainActivity::class.java)
            .setAction(Intent.ACTION_VIEW).setData(Uri.parse("https://app.example/paywall"))
        ActivityScenario.launch<MainActivity>(intent).use {
            compose.settle(3000)
            val texts = compose.screenTexts()
            // The default placement's packages (stubs/revenuecat-offerings.json).
            assertTrue(texts.toString(), texts.containsAll(listOf("Yearly PRO", "Monthly", "Weekly", "$7.99")))

            compose.onNodeWithText("Continue").performClick()
            compose.settle(1500)
            // Not purchased: the error is shown, no success toast, the paywall stays, no entitlement.
            val after = compose.screenTexts()
            assertTrue(after.toString(), app.getString(R.string.error_unknown) in after)
            val info = runWithMainLooper {
                suspendCoroutine { c ->
                    Purchases.sharedInstance.getCustomerInfo(object : ReceiveCustomerInfoCallback {
                        override fun onReceived(customerInfo: CustomerInfo) = c.resume(customerInfo)
                        override fun onError(error: PurchasesError) = c.resumeWithException(Exception(error.message))
                    })
                }
            }
            assertTrue(info.entitlements.active.isEmpty())
            assertNotEquals(app.getString(R.string.paywall_purchase_success), ShadowToast.getTextOfLatestToast())
            assertTrue(PageState.currentRoute.orEmpty().startsWith("com.zaldavo.goglowai.navigation.Paywall"))
        }
    }
}
