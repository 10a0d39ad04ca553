package com.zaldavo.goglowai.jobs

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import org.robolectric.Shadows.shadowOf
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import app.analytics2.PageState
import com.zaldavo.goglowai.settleUntil
import com.zaldavo.goglowai.MainActivity
import com.zaldavo.goglowai.MiraApplication
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.screenTexts
import com.zaldavo.goglowai.linkIntent
import com.zaldavo.goglowai.settle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import androidx.compose.ui.test.onNodeWithContentDescription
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
import com.revenuecat.purchases.interfaces.LogInCallback
import com.zaldavo.goglowai.runWithMainLooper
import app.media.RouteNavigator
import com.zaldavo.goglowai.navigation.SubscriptionManagement
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import android.graphics.Color
import androidx.compose.ui.test.junit4.ComposeTestRule
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import com.zaldavo.goglowai.MediaStoreTestSupport
import com.zaldavo.goglowai.navigation.Main
import com.zaldavo.goglowai.navigation.PhotoSelectionPaywall
import kotlinx.coroutines.tasks.await
import org.robolectric.annotation.GraphicsMode

/** J28/J32: the `/paywall` deep link opens the paywall with the offerings' plans; buying, paid or not; the retention offer. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MiraApplication::class, qualifiers = "w400dp-h1400dp")
class PaywallJobTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun paywallShowsOfferingPlansAndPurchaseStaysUnpaid() {
        val app = RuntimeEnvironment.getApplication()
        val intent = linkIntent("https://app.example/paywall")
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

    /** J28 (paid, this test's own call) and J30: the purchase makes the user a member, the paywall closes, and the
     *  subscription page shows the active subscription. */
    @Test
    fun paidPurchaseMakesTheUserAMember() {
        val app = RuntimeEnvironment.getApplication()
        val intent = linkIntent("https://app.example/paywall")
        whilePaid {
            ActivityScenario.launch<MainActivity>(intent).use {
                compose.settle(3000)
                installPlayStore()
                compose.onNodeWithText("Continue").performClick()
                compose.settleUntil { ShadowToast.getTextOfLatestToast() != null }
                assertEquals(app.getString(R.string.paywall_purchase_success), ShadowToast.getTextOfLatestToast())
                compose.settle(1500)
                assertFalse(PageState.currentRoute.orEmpty().startsWith("com.zaldavo.goglowai.navigation.Paywall"))

                RouteNavigator.navigate(SubscriptionManagement)
                var texts = compose.screenTexts()
                compose.settleUntil { texts = compose.screenTexts(); app.getString(R.string.current_active_info) in texts }
                // The entitlement granted by the store, with the yearly plan that was selected.
                assertTrue(texts.toString(), app.getString(R.string.current_active_info) in texts)
                assertTrue(texts.toString(), "premium" in texts && "mira_subscription_1:mira-subscription-yearly4999" in texts)
            }
        }
    }

    /** J28 from photo selection: a user short of credits is sent to subscribe; paid (this test's own call), the server
     *  records the membership in the user document and the pending upload session resumes into a task. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun paidPhotoPaywallResumesTheUploadSession() {
        val app = RuntimeEnvironment.getApplication()
        MediaStoreTestSupport.install().addImage("face.jpg", MediaStoreTestSupport.markedBitmap(Color.CYAN, Color.RED))
        val uid = compose.openPhotoSelection("Studio Portrait")
        compose.generateWith("face.jpg")
        compose.waitForText(app.getString(R.string.vip_subscribe_today))
        logInToStore(uid)
        val user = FirebaseFirestore.getInstance().collection("mira_users").document(uid)
        // The plan's credits, which the store's server grants with a membership (not part of the app).
        runWithMainLooper { user.set(mapOf("credit_info" to mapOf("subscription_credit" to 20L)), SetOptions.merge()).await() }
        installPlayStore()
        // Unpaid: the not-purchased path keeps the paywall.
        compose.onNodeWithText(app.getString(R.string.vip_subscribe_today)).performClick()
        compose.settle(1500)
        assertTrue(PageState.currentRoute.orEmpty().startsWith(PhotoSelectionPaywall::class.qualifiedName!!))
        whilePaid {
            compose.onNodeWithText(app.getString(R.string.vip_subscribe_today)).performClick()
            val task = compose.waitForTaskOf(uid)
            assertEquals("tpl_studio_portrait", task?.get("template_id"))
        }
        assertEquals(true, runWithMainLooper { user.get().await() }.getBoolean("isPremium"))
        compose.settleUntil { PageState.currentRoute.orEmpty().startsWith(Main::class.qualifiedName!!) }
        assertTrue(PageState.currentRoute, PageState.currentRoute.orEmpty().startsWith(Main::class.qualifiedName!!))
    }

    /** J32: leaving the paywall unbought offers the retain_pop deal with its real prices. */
    @Test
    fun leavingOffersTheRetentionDealWithItsPrices() {
        val app = RuntimeEnvironment.getApplication()
        val intent = linkIntent("https://app.example/paywall")
        ActivityScenario.launch<MainActivity>(intent).use {
            compose.settle(3000)
            compose.onNodeWithContentDescription(app.getString(R.string.common_button_back)).performClick()
            compose.settle(2000)
            val texts = compose.screenTexts()
            // The discounted yearly plan ($30.99 a year): its weekly equivalent and its total, not $0.00.
            assertTrue(texts.toString(), texts.any { "$0.59" in it } && texts.any { "$30.99" in it && "year" in it })
            assertFalse(texts.toString(), texts.any { "$0.00" in it })
            compose.onNodeWithText("Just $0.59/week").assertIsDisplayed()
        }
    }
}

/** The first mira_tasks document of [uid], waiting in real time (up to ~30 s) for it to appear. */
internal fun ComposeTestRule.waitForTaskOf(uid: String): Map<*, *>? {
    val tasks = FirebaseFirestore.getInstance().collection("mira_tasks").whereEqualTo("task_info.user_id", uid)
    var task: Map<*, *>? = null
    settleUntil(30_000) {
        task = runWithMainLooper { tasks.get().await() }.documents.firstOrNull()?.get("task_info") as Map<*, *>?
        task != null
    }
    return task
}

/**
 * The store's app user is the signed-in user, as the app's start configures it for a user already signed in (here the
 * application starts before the test signs its user in).
 */
internal fun logInToStore(uid: String) {
    runWithMainLooper {
        suspendCoroutine { c ->
            Purchases.sharedInstance.logIn(uid, object : LogInCallback {
                override fun onReceived(customerInfo: CustomerInfo, created: Boolean) = c.resume(Unit)
                override fun onError(error: PurchasesError) = c.resumeWithException(Exception(error.message))
            })
        }
    }
}

/**
 * The device's Play Store app, whose presence the purchase flow checks before it asks the store.
 */
internal fun installPlayStore() {
    val store = PackageInfo().apply {
        packageName = "com.android.vending"
        applicationInfo = ApplicationInfo().apply { packageName = "com.android.vending"; enabled = true }
    }
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app.packageManager).installPackage(store)
    // With the store present, AppsFlyer asks Play services for the advertising id: no such service here.
    shadowOf(app).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START")
}

/** Runs [block] while the billing stand-in answers paid (this test's own call), and makes it unpaid again after. */
internal fun <T> whilePaid(block: () -> T): T {
    Purchases.setPaidForTest("premium")
    try {
        return block()
    } finally {
        Purchases.setPaidForTest(null)
    }
}
