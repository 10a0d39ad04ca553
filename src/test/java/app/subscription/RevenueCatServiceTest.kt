/*
 * Drives RevenueCatService against Purchases, configured for a new random app user before each
 * test so purchases never carry over. Calls go through runWithMainLooper, which idles the main
 * looper until the suspending call answers. The paid state set by setPaidForTest is cleared after
 * each test. A purchase succeeds only with paid state, an installed Play Store package and
 * initialized set, and any one missing makes it fail.
 */
package app.subscription

import android.app.Activity
import android.app.Application
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import com.google.firebase.appcheck.FirebaseAppCheck
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.functions.FirebaseFunctions
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import com.zaldavo.goglowai.initFirebase
import com.zaldavo.goglowai.runWithMainLooper
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RevenueCatServiceTest {
    private val context = initFirebase() as Application
    private val service = RevenueCatService(
        context, FirebaseAuth.getInstance(), FirebaseAppCheck.getInstance(), FirebaseFunctions.getInstance()
    )
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Before
    fun configure() {
        // As MiraApplication.initRevenueCat does, for a new app user each test.
        Purchases.configure(PurchasesConfiguration.Builder(context, "test").appUserID("rc_" + UUID.randomUUID()).build())
        // purchase2 fails while this is false, as the paid-purchase test shows.
        service.initialized = true
    }

    @After
    fun unpaid() = Purchases.setPaidForTest(null)

    /**
     * Registers an enabled com.android.vending package, without which purchase2 fails.
     */
    private fun installPlayStore() = shadowOf(context.packageManager).installPackage(PackageInfo().apply {
        packageName = "com.android.vending"
        applicationInfo = ApplicationInfo().apply { packageName = "com.android.vending"; enabled = true }
    })

    /**
     * first throws if the current offering has no package with the identifier weekly.
     */
    private fun weekly(): Package = runWithMainLooper { service.getOfferings2() }.getOrThrow()
        .current!!.availablePackages.first { it.identifier == "weekly" }

    private fun entitled() = service.hasActiveEntitlement(runWithMainLooper { service.getCustomerInfo2() }.getOrThrow())

    @Test
    fun offeringsLoad() {
        val offerings = runWithMainLooper { service.getOfferings2() }.getOrThrow()
        assertEquals("week799month2499year4999", offerings.current!!.identifier)
        assertTrue("mira_credits" in offerings.all)
    }

    @Test
    fun purchaseAnswersUnpaid() {
        installPlayStore()
        val pkg = weekly()
        // A success leaves exceptionOrNull null, so the cast throws and the test fails.
        val error = runWithMainLooper { service.purchase2(activity, pkg) }.exceptionOrNull() as SubscriptionException
        assertFalse(error.recoverable)
        assertEquals("An unknown error occurred.", error.message)
        // The in-progress flag must be reset after a failed purchase.
        assertFalse(service.purchaseInProgress.get())
        assertFalse(entitled())
    }

    @Test
    fun paidPurchaseGrantsEntitlementOnlyPastTheChecks() {
        Purchases.setPaidForTest("premium")
        val pkg = weekly()
        // Paid, but with no Play Store package installed yet.
        assertTrue(runWithMainLooper { service.purchase2(activity, pkg) }.isFailure) // no Play Store
        installPlayStore()
        service.initialized = false
        // Play Store present but service not initialized, so the purchase must still fail and
        // grant nothing.
        assertTrue(runWithMainLooper { service.purchase2(activity, pkg) }.isFailure)
        assertFalse(entitled())

        service.initialized = true
        assertTrue(runWithMainLooper { service.purchase2(activity, pkg) }.isSuccess)
        assertTrue(entitled())
    }

    @Test
    fun restoreFindsNothing() {
        // A new app user has nothing to restore, so the active entitlement id set is empty.
        assertEquals(emptySet<String>(), service.getActiveEntitlementIds(runWithMainLooper { service.restorePurchases2() }.getOrThrow()))
    }
}
