package com.zaldavo.goglowai.jobs

import android.content.Context
import android.content.Intent
import android.graphics.Color
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.zaldavo.goglowai.settleUntil
import com.zaldavo.goglowai.MainActivity
import com.zaldavo.goglowai.MediaStoreTestSupport
import com.zaldavo.goglowai.MiraApplication
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.data.AppPreferencesDataStore
import com.zaldavo.goglowai.runWithMainLooper
import com.zaldavo.goglowai.screenTexts
import com.zaldavo.goglowai.settle
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.junit.Assert.assertTrue
import app.analytics2.PageState
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** J33: free credits from the home entry: the rewarded ad is watched and `claim_reward_ad_credit` adds the credits. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MiraApplication::class, qualifiers = "w400dp-h1400dp")
class RewardedAdJobTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun watchingTheAdAddsFreeCredits() {
        // A returning user who has come back from a task paywall: the free-credits entry is offered.
        app.getSharedPreferences("app_prefs", Context.MODE_PRIVATE).edit().putBoolean("is_first_launch", false).commit()
        runWithMainLooper { AppPreferencesDataStore(app).setFreeCreditsFloatingEligible(true) }
        // The start signs a new user in (the Auth stand-in is shared by the tests of one run).
        FirebaseAuth.getInstance().signOut()
        ActivityScenario.launch<MainActivity>(Intent(app, MainActivity::class.java)).use {
            compose.settle(4000)
            // A signed-in free user starts on the paywall (membership cache: free); closing it and its retention deal
            // leads to Main.
            compose.closePaywall()
            compose.onNodeWithContentDescription(app.getString(R.string.fcpg_fc_float_cd)).performClick()
            for (i in 1..20) {
                compose.settle(500)
                Thread.sleep(150)
            }
            watchAdAndWaitForToast()
            assertEquals(app.getString(R.string.free_credits_reward_success, 20), ShadowToast.getTextOfLatestToast())
            val uid = FirebaseAuth.getInstance().currentUser!!.uid
            val doc = runWithMainLooper { FirebaseFirestore.getInstance().collection("mira_users").document(uid).get().await() }
            // claim_reward_ad_credit added the reward to the user's credits.
            assertEquals(20L, (doc.get("credit_info") as Map<*, *>)["onetime_purchase_credit"])
            assertTrue("20" in compose.screenTexts())
        }
    }

    /** J33 error path: claim_reward_ad_credit refuses a claim past the daily limit: the failure is told, no credits. */
    @Test
    fun claimPastTheDailyLimitAddsNothing() {
        app.getSharedPreferences("app_prefs", Context.MODE_PRIVATE).edit().putBoolean("is_first_launch", false).commit()
        runWithMainLooper { AppPreferencesDataStore(app).setFreeCreditsFloatingEligible(true) }
        FirebaseAuth.getInstance().signOut()
        ActivityScenario.launch<MainActivity>(Intent(app, MainActivity::class.java)).use {
            compose.settle(4000)
            compose.closePaywall()
            // Today's 20 claims (the default daily_reward_limit) are already made.
            val uid = FirebaseAuth.getInstance().currentUser!!.uid
            val day = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date())
            runWithMainLooper {
                repeat(20) { n ->
                    FirebaseFirestore.getInstance().collection("reward_ad_claims").document("${uid}_seed$n")
                        .set(mapOf("user_id" to uid, "client_event_id" to "seed$n", "day" to day, "credits_added" to 20)).await()
                }
            }
            compose.onNodeWithContentDescription(app.getString(R.string.fcpg_fc_float_cd)).performClick()
            for (i in 1..20) {
                compose.settle(500)
                Thread.sleep(150)
            }
            watchAdAndWaitForToast()
            assertEquals(app.getString(R.string.free_credits_reward_sync_failed), ShadowToast.getTextOfLatestToast())
            val doc = runWithMainLooper { FirebaseFirestore.getInstance().collection("mira_users").document(uid).get().await() }
            assertEquals(0L, ((doc.get("credit_info") as? Map<*, *>)?.get("onetime_purchase_credit") as? Number)?.toLong() ?: 0L)
        }
    }

    /** J33 from a task paywall: a free user who leaves photo selection's paywall unbought is offered the ad on Main. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun leavingATaskPaywallUnboughtOffersTheAd() {
        MediaStoreTestSupport.install().addImage("face.jpg", MediaStoreTestSupport.markedBitmap(Color.CYAN, Color.RED))
        val uid = compose.openPhotoSelection("Studio Portrait")
        compose.generateWith("face.jpg")
        compose.waitForText(app.getString(R.string.vip_subscribe_today))
        compose.settleUntil { compose.onAllNodesWithContentDescription(app.getString(R.string.cd_back)).fetchSemanticsNodes().isNotEmpty() }
        // Back from the paywall, the photo preview, photo selection and the template to Main.
        repeat(4) {
            compose.onAllNodesWithContentDescription(app.getString(R.string.cd_back))[0].performClick()
            compose.settle(2000)
        }
        compose.waitForText(app.getString(R.string.free_credits_button_ready, 20))
        watchAdAndWaitForToast()
        assertEquals(app.getString(R.string.free_credits_reward_success, 20), ShadowToast.getTextOfLatestToast())
        val doc = runWithMainLooper { FirebaseFirestore.getInstance().collection("mira_users").document(uid).get().await() }
        assertEquals(20L, (doc.get("credit_info") as Map<*, *>)["onetime_purchase_credit"])
        // Closed, the dialog leaves the floating entry on Main.
        compose.onNodeWithContentDescription(app.getString(R.string.common_close)).performClick()
        compose.settle(1000)
        compose.onNodeWithContentDescription(app.getString(R.string.fcpg_fc_float_cd)).assertIsDisplayed()
    }

    private fun watchAdAndWaitForToast() {
        compose.onNodeWithText(app.getString(R.string.free_credits_button_ready, 20)).performClick()
        // The claim runs on the Functions stand-in's own thread: wait for its answer in real time too.
        compose.settleUntil { ShadowToast.getTextOfLatestToast() != null }
    }
}
