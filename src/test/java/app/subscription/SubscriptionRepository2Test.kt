/*
 * Builds SubscriptionRepository2 over a real RevenueCatService, SubscriptionCache,
 * AnalyticsManager and UserDocumentService, all on the default FirebaseApp from initFirebase. The
 * test checks that each getSubscriptionStatus call both returns a status and publishes it in
 * subscriptionStatus. It walks the states in order: Unsubscribed before any fetch, Inactive after
 * a fetch for an unpaid user, and Active2 after a paid weekly purchase. The purchase goes straight
 * through the service, so only the second fetch can move the flow.
 */
package app.subscription

import android.app.Activity
import android.app.Application
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import app.analytics2.AnalyticsManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.appcheck.FirebaseAppCheck
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import com.zaldavo.goglowai.data.UserDocumentService
import com.zaldavo.goglowai.initFirebase
import com.zaldavo.goglowai.runWithMainLooper
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** subscriptionStatus, which SubscriptionViewModel observes, follows every status fetch. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionRepository2Test {
    private val context = initFirebase() as Application
    private val service = RevenueCatService(
        context, FirebaseAuth.getInstance(), FirebaseAppCheck.getInstance(), FirebaseFunctions.getInstance()
    ).apply { initialized = true }
    private val repository = SubscriptionRepository2(
        service,
        SubscriptionCache(context),
        AnalyticsManager(FirebaseAnalytics.getInstance(context)),
        UserDocumentService(FirebaseFirestore.getInstance(), context)
    )

    @After
    fun unpaid() = Purchases.setPaidForTest(null)

    @Test
    fun statusFlowFollowsFetches() {
        // A new random app user, so no purchase from an earlier test carries over.
        Purchases.configure(PurchasesConfiguration.Builder(context, "test").appUserID("rc_" + UUID.randomUUID()).build())
        // Before any fetch the flow holds Unsubscribed, a different value from the Inactive that
        // an unpaid fetch returns.
        assertEquals(SubscriptionState2.Unsubscribed, repository.subscriptionStatus.value)

        val unpaid = runWithMainLooper { repository.getSubscriptionStatus() }
        assertEquals(SubscriptionState2.Inactive, unpaid)
        assertEquals(unpaid, repository.subscriptionStatus.value)

        // A paid purchase (only a test may grant one), then the next fetch publishes Active2.
        Purchases.setPaidForTest("premium")
        // purchase2 fails unless an enabled Play Store package is installed.
        shadowOf(context.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.android.vending"
            applicationInfo = ApplicationInfo().apply { packageName = "com.android.vending"; enabled = true }
        })
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val weekly = runWithMainLooper { service.getOfferings2() }.getOrThrow()
            .current!!.availablePackages.first { it.identifier == "weekly" }
        assertTrue(runWithMainLooper { service.purchase2(activity, weekly) }.isSuccess)

        val paid = runWithMainLooper { repository.getSubscriptionStatus() }
        // Active2 is matched by type, then the flow must hold the very value returned.
        assertTrue(paid is SubscriptionState2.Active2)
        assertEquals(paid, repository.subscriptionStatus.value)
    }
}
