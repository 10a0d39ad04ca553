package com.zaldavo.goglowai.jobs

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.test.core.app.ActivityScenario
import app.media.RouteNavigator
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.zaldavo.goglowai.settleUntil
import com.zaldavo.goglowai.MainActivity
import com.zaldavo.goglowai.MiraApplication
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.navigation.Settings
import com.zaldavo.goglowai.runWithMainLooper
import com.zaldavo.goglowai.screenTexts
import com.zaldavo.goglowai.settle
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowServiceManager

/** J34: Google sign-in from the settings page's sign-in row, sign-out, and the account collision dialog. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MiraApplication::class, qualifiers = "w400dp-h1400dp")
class AccountSignInJobTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun googleSignInUpgradesTheAnonymousUser() {
        val email = googleAccountOnDevice()
        returningFreeUser()
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        openSettings().use {
            signInWithGoogle()
            val user = compose.awaitValue { FirebaseAuth.getInstance().currentUser?.takeIf { !it.isAnonymous } }
            // The anonymous user is kept and linked to the Google account; its mira_users document says so.
            assertEquals(uid, user.uid)
            assertEquals(email, user.email)
            val doc = compose.awaitValue { userDoc(uid).takeIf { it.getBoolean("isAnonymous") == false } }
            assertTrue(doc.get("authProvider").toString(), "google" in (doc.get("authProvider") as List<*>))
        }
    }

    @Test
    fun signOutStartsANewAnonymousSession() {
        returningFreeUser()
        val signedIn = googleUser(googleAccountOnDevice())
        openSettings().use {
            compose.onNodeWithText(app.getString(R.string.logout)).performScrollTo().performClick()
            val user = compose.awaitValue { FirebaseAuth.getInstance().currentUser?.takeIf { it.uid != signedIn.uid } }
            assertTrue(user.isAnonymous)
            compose.awaitValue { userDoc(user.uid).takeIf { it.exists() } }
            // The page offers signing in again.
            compose.awaitValue { app.getString(R.string.login_btn).takeIf { it in compose.screenTexts() } }
        }
    }

    @Test
    fun deleteAccountRemovesTheUserAfterConfirming() {
        returningFreeUser()
        val email = googleAccountOnDevice()
        val signedIn = googleUser(email)
        openSettings().use {
            fun openDelete() {
                compose.onNodeWithText(app.getString(R.string.delete_account)).performScrollTo().performClick()
                compose.settle(1000)
            }
            fun methods() = FirebaseAuth.getInstance().fetchSignInMethodsForEmail(email).result.signInMethods!!
            // Cancel leaves the user, its document and its Google account as they were.
            openDelete()
            compose.onNodeWithText(app.getString(R.string.delete_cancel)).performClick()
            compose.settle(1000)
            assertEquals(signedIn.uid, FirebaseAuth.getInstance().currentUser!!.uid)
            assertTrue(userDoc(signedIn.uid).exists())
            assertEquals(listOf("google.com"), methods())
            // Delete removes the document and the Auth user; a new anonymous user with its document takes over.
            openDelete()
            compose.onNodeWithText(app.getString(R.string.delete)).performClick()
            val user = compose.awaitValue { FirebaseAuth.getInstance().currentUser?.takeIf { it.uid != signedIn.uid } }
            assertTrue(user.isAnonymous)
            compose.awaitValue { userDoc(user.uid).takeIf { it.exists() } }
            assertFalse(userDoc(signedIn.uid).exists())
            assertTrue(methods().isEmpty())
        }
    }

    @Test
    fun googleAccountOfAnotherUserAsksToSwitchToIt() {
        val owner = googleUser(googleAccountOnDevice())
        returningFreeUser() // a new anonymous user on the same device
        val anonymous = FirebaseAuth.getInstance().currentUser!!.uid
        openSettings().use {
            signInWithGoogle()
            val confirm = app.getString(R.string.account_collision_use_google)
            // The dialog (a window of its own) names the account kind the address already has.
            compose.awaitValue { compose.onAllNodesWithText(confirm).fetchSemanticsNodes().firstOrNull() }
            compose.onNodeWithText("Google Account").assertExists()
            assertEquals(anonymous, FirebaseAuth.getInstance().currentUser!!.uid)
            compose.onNodeWithText(confirm).performClick()
            val user = compose.awaitValue { FirebaseAuth.getInstance().currentUser?.takeIf { it.uid == owner.uid } }
            assertFalse(user.isAnonymous)
            assertNotEquals(anonymous, user.uid)
        }
    }

    private fun openSettings(): ActivityScenario<MainActivity> {
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        compose.settle(3000)
        RouteNavigator.navigate(Settings)
        compose.settle(2000)
        return scenario
    }

    private fun signInWithGoogle() {
        compose.onNodeWithText(app.getString(R.string.login_btn)).performScrollTo().performClick()
        compose.settle(1000)
        compose.onNodeWithText(app.getString(R.string.signin_continue_google)).performClick()
    }

    private fun userDoc(uid: String): DocumentSnapshot =
        runWithMainLooper { FirebaseFirestore.getInstance().collection("mira_users").document(uid).get().await() }
}

/** A device with a Google account, whose Credential Manager has no framework service; returns the account's address. */
internal fun googleAccountOnDevice(email: String = "user${System.nanoTime()}@example.com"): String {
    val app = RuntimeEnvironment.getApplication()
    shadowOf(AccountManager.get(app)).addAccount(Account(email, "com.google"))
    // No framework credential service: Credential Manager uses the provider the app's manifest declares (the stand-in).
    ShadowServiceManager.setServiceAvailability(Context.CREDENTIAL_SERVICE, false)
    return email
}

/** The user that holds the device's Google account (signed in through the stand-ins, as a Google sign-in does). */
internal fun googleUser(email: String): FirebaseUser {
    val app = RuntimeEnvironment.getApplication()
    val request = GetCredentialRequest(listOf(GetGoogleIdOption.Builder().setServerClientId("web-client").build()))
    val token = (runWithMainLooper { CredentialManager.create(app).getCredential(app, request) }.credential as GoogleIdTokenCredential).idToken
    val user = FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(token, null)).result.user!!
    runWithMainLooper { FirebaseFirestore.getInstance().collection("mira_users").document(user.uid).set(mapOf("user_id" to user.uid, "isAnonymous" to false)).await() }
    check(user.email == email)
    return user
}

/** Lets the app run (composition and real time, as the stand-ins answer on their own threads) until [value] is non-null. */
internal fun <T : Any> ComposeTestRule.awaitValue(value: () -> T?): T {
    settleUntil { value() != null }
    return checkNotNull(value()) { "not reached; texts on the screen: ${runCatching { screenTexts() }.getOrNull()}" }
}
