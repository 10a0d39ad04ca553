package com.zaldavo.goglowai.jobs

import android.content.Intent
import androidx.test.core.app.ActivityScenario
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.zaldavo.goglowai.settleUntil
import com.zaldavo.goglowai.MainActivity
import com.zaldavo.goglowai.MiraApplication
import com.zaldavo.goglowai.runWithMainLooper
import com.zaldavo.goglowai.settle
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** J34: a first start signs in anonymously and creates the user's `mira_users` document. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MiraApplication::class)
class SignInJobTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun firstStartSignsInAnonymouslyAndCreatesUserDocument() {
        // A first start: nobody is signed in (the Auth stand-in is shared by the tests of one run).
        FirebaseAuth.getInstance().signOut()
        ActivityScenario.launch<MainActivity>(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)).use {
            compose.settle(4000)
            val user = FirebaseAuth.getInstance().currentUser
            assertNotNull("no user after the first start", user)
            assertTrue(user!!.isAnonymous)
            // The user document is written in the background after the sign-in.
            var exists = false
            compose.settleUntil {
                exists = runWithMainLooper { FirebaseFirestore.getInstance().collection("mira_users").document(user.uid).get().await() }.exists()
                exists
            }
            assertTrue("mira_users/${user.uid} missing", exists)
        }
    }
}
