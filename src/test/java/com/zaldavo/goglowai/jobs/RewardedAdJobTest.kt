package com.zaldavo.goglowai.jobs

import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.zaldavo.goglowai.MainActivity
import com.zaldavo.goglowai.MiraApplication
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.data.AppPreferencesDataStore
import com.zaldavo.goglowai.runWithMainLooper
import com.zaldavo.goglowai.screenTexts
import com.zaldavo.goglowai.settle
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import app.analytics2.PageState
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** J33: free credits from the home entry: the rewarded ad is watched and `claim_reward_ad_credit` adds the credits. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MiraApplication::class, qualifiers = "w400dp-h1400dp")
class RewardedAdJobTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun watchingTheAdAddsFreeCredits() {
        val app = RuntimeEnvironment.getApplication()
        // A returning user who has come back from a task paywall: the free-credits entry is offered.
        app.getSharedPreferences("app_prefs", Context.MODE_PRIVATE).edit().putBoolean("is_first_launch", false).commit()
        runWithMainLooper { AppPreferencesDataStore(app).setFreeCreditsFloatingEligible(true) }
        // The start signs a new user in (the Auth stand-in is shared by the tests of one run).
        FirebaseAuth.getInstance().signOut()
        ActivityScenario.launch<MainActivity>(Intent(app, MainActivity::class.java)).use {
            compose.settle(4000)
            // A signed-in free user starts on the paywall (membership cache: free); closing it leads to Main.
            compose.onNodeWithContentDescription(app.getString(R.string.back)).performClick()
            compose.settle(1500)
            // Leaving the paywall offers the retention deal first; closing it goes on to Main.
            compose.onNodeWithContentDescription(app.getString(R.string.close)).performClick()
            compose.settle(1500)
            compose.onNodeWithContentDescription(app.getString(R.string.fcpg_fc_float_cd)).performClick()
            for (i in 1..20) {
                compose.settle(500)
                Thread.sleep(50)
            }
            compose.onNodeWithText(app.getString(R.string.free_credits_button_ready, 20)).performClick()
            // The claim runs on the Functions stand-in's own thread: wait for its answer in real time too.
            for (i in 1..40) {
                if (ShadowToast.getTextOfLatestToast() != null) break
                compose.settle(500)
                Thread.sleep(100)
            }
            assertEquals(app.getString(R.string.free_credits_reward_success, 20), ShadowToast.getTextOfLatestToast())
            val uid = FirebaseAuth.getInstance().currentUser!!.uid
            val doc = runWithMainLooper { FirebaseFirestore.getInstance().collection("mira_users").document(uid).get().await() }
            // claim_reward_ad_credit added the reward to the user's credits.
            assertEquals(20L, (doc.get("credit_info") as Map<*, *>)["onetime_purchase_credit"])
            assertTrue("20" in compose.screenTexts())
        }
    }
}
