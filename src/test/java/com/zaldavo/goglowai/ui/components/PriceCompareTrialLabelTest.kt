/*
 * Checks the trial text that priceCompareTrialLabel produces for two packages fetched through
 * RevenueCatService.getOfferings2. The first is the weekly package of the mira_retain_subscription
 * offering, which is expected to read as a three-day trial. The second is the only package of
 * year4999, which is expected to fall back to the generic wording. Each label is captured by
 * composing it in a fresh ComponentActivity and idling the main looper.
 */
package com.zaldavo.goglowai.ui.components

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.subscription.RevenueCatService
import com.google.firebase.appcheck.FirebaseAppCheck
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.functions.FirebaseFunctions
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import com.zaldavo.goglowai.initFirebase
import com.zaldavo.goglowai.runWithMainLooper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PriceCompareTrialLabelTest {
    @Test
    fun trialLabelReadsThePluralOrTheGenericString() {
        val context = initFirebase() as Application
        // The RevenueCat SDK is configured with the test application before the service asks it
        // for offerings.
        Purchases.configure(PurchasesConfiguration.Builder(context, "test").build())
        val service = RevenueCatService(context, FirebaseAuth.getInstance(), FirebaseAppCheck.getInstance(), FirebaseFunctions.getInstance())
        // getOfferings2 yields a Result. getOrThrow turns a failed fetch into the test's failure
        // instead of a missing-key error further down.
        val all = runWithMainLooper { service.getOfferings2() }.getOrThrow().all
        val withTrial = all.getValue("mira_retain_subscription").availablePackages.first { it.identifier == "weekly" }
        val withoutTrial = all.getValue("year4999").availablePackages.single()

        // Copies the composed string out through the captured var. Without the looper idle the
        // composition has not run yet, and the function would return the initial empty string.
        fun label(pkg: Package): String {
            var text = ""
            Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
                .setContent { text = priceCompareTrialLabel(pkg, pkg.subscriptionPriceDisplay()) }
            shadowOf(Looper.getMainLooper()).idle()
            return text
        }
        assertEquals("3 days free trial", label(withTrial))
        assertEquals("Free trial", label(withoutTrial))
    }
}
