package com.zaldavo.goglowai.jobs

import android.content.Context
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import com.google.firebase.auth.FirebaseAuth
import com.zaldavo.goglowai.MainActivity
import com.zaldavo.goglowai.MiraApplication
import com.zaldavo.goglowai.auth.UserViewModel
import com.zaldavo.goglowai.linkIntent
import com.zaldavo.goglowai.settle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/**
 * J6/J34: e-mail link sign-in. The link is sent to the address (UserViewModel.sendSignInLinkToEmail; no screen of the
 * app asks for an address yet), then the link opening the app (MainActivity.handleEmailLinkIntent) signs the
 * anonymous user in with it. An address the code rejects gets no link.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MiraApplication::class)
class EmailLinkJobTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = RuntimeEnvironment.getApplication()
    private val pending get() = app.getSharedPreferences("email_link_auth", Context.MODE_PRIVATE)

    @Test
    fun linkFromTheMailSignsTheUserIn() {
        returningFreeUser()
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        val email = "mail${System.nanoTime()}@example.com"
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.settle(2000)
            lateinit var model: UserViewModel
            scenario.onActivity { model = ViewModelProvider(it)[UserViewModel::class.java] }
            model.sendSignInLinkToEmail("not-an-address")
            model.sendSignInLinkToEmail(email)
            compose.awaitValue { pending.getString("pending_email", null) }
        }
        val sent = ShadowLog.getLogsForTag("AuthStandIn").map { it.msg }
        assertFalse(sent.toString(), sent.any { "not-an-address" in it })
        assertEquals(email, pending.getString("pending_email", null))
        val link = sent.last { email in it }.substringAfter(": ")

        ActivityScenario.launch<MainActivity>(linkIntent(link)).use {
            val user = compose.awaitValue { FirebaseAuth.getInstance().currentUser?.takeIf { it.email == email } }
            // The anonymous user is kept, now holding the e-mail address; the pending address is used up.
            assertEquals(uid, user.uid)
            assertFalse(user.isAnonymous)
            assertNull(pending.getString("pending_email", null))
        }
    }
}
