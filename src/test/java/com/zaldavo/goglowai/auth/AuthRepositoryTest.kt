/*
 * Exercises AuthRepository against Firebase Auth and Firestore, checking both the AuthState it
 * returns and the mira_users document it writes. Most tests begin with anonymousUid, which signs
 * out first so that the repository's anonymous sign-in makes a new user. The email-link tests get
 * a real link from sendLink, which reads it from the log tag "AuthStandIn". All calls share the
 * app-wide FirebaseAuth instance, so the current user carries from one step of a test to the next.
 */
package com.zaldavo.goglowai.auth

import app.analytics2.AnalyticsManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.zaldavo.goglowai.data.UserDocumentService
import com.zaldavo.goglowai.initFirebase
import java.util.UUID
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AuthRepositoryTest {
    /**
     * Declared first so that initFirebase() runs before the getInstance() calls below, because
     * Kotlin initializes these properties from top to bottom.
     */
    private val context = initFirebase()
    private val auth = FirebaseAuth.getInstance()
    private val users = FirebaseFirestore.getInstance().collection("mira_users")
    private val repository = AuthRepository(
        auth, context, UserDocumentService(FirebaseFirestore.getInstance(), context),
        AnalyticsManager(FirebaseAnalytics.getInstance(context))
    )

    /**
     * Signing out first makes signInAnonymously2 create a new user instead of returning the
     * current one. If the result is not AuthSuccess, the cast throws and the test fails.
     */
    private suspend fun anonymousUid(): String {
        auth.signOut()
        return (repository.signInAnonymously2() as AuthState.AuthSuccess).user!!.uid
    }

    /** Sends a sign-in link through the repository and reads it back from the Auth stand-in's log. */
    private suspend fun sendLink(email: String): String {
        // Sending a link does not change who is signed in, so success carries a null user.
        assertEquals(AuthState.AuthSuccess(null), repository.sendSignInLinkToEmail2(email))
        // Uses the newest log message that mentions this address, and keeps the text after its
        // first ": ". If there is no such separator, substringAfter returns the whole message.
        return ShadowLog.getLogsForTag("AuthStandIn").last { it.msg.contains(email) }.msg.substringAfter(": ")
    }

    @Test
    fun anonymousSignInCreatesUserDocumentOnce() = runBlocking {
        val uid = anonymousUid()
        val doc = users.document(uid).get().await()
        assertEquals(true, doc.getBoolean("isAnonymous"))
        assertEquals(listOf("anonymous"), doc.get("authProvider"))
        // A new document starts with 0 subscription credits, read through the nested path
        // credit_info.subscription_credit.
        assertEquals(0L, doc.getLong("credit_info.subscription_credit"))

        // Signing in again at the next start keeps the document (credits are not reset).
        users.document(uid).update("credit_info.subscription_credit", 7).await()
        // There is no signOut here, so the same anonymous user comes back and its document is left
        // in place.
        assertEquals(uid, (repository.signInAnonymously2() as AuthState.AuthSuccess).user!!.uid)
        // Firestore reads whole numbers back as Long, which is why the expected value is 7L.
        assertEquals(7L, users.document(uid).get().await().getLong("credit_info.subscription_credit"))
    }

    @Test
    fun signOutStartsANewAnonymousUser() = runBlocking {
        val before = anonymousUid()
        val after = (repository.signOut() as AuthState.AuthSuccess).user!!.uid
        assertNotEquals(before, after)
        assertTrue(users.document(after).get().await().exists())
    }

    @Test
    fun emailLinkUpgradesTheAnonymousUser() = runBlocking {
        // The address format is checked before anything is sent, so no user needs to exist for
        // this call.
        assertEquals(
            AuthState.AuthError("Please enter a valid email address."),
            repository.sendSignInLinkToEmail2("not-an-address")
        )
        val uid = anonymousUid()
        val email = "u${UUID.randomUUID()}@example.com"
        val link = sendLink(email)
        // A link that sendLink did not issue is rejected, and the anonymous user stays as it was.
        assertEquals(
            AuthState.AuthError("This sign-in link is invalid or has expired."),
            repository.signInWithEmailLink2(email, "https://app.example/emailSignIn")
        )

        val user = (repository.signInWithEmailLink2(email, link) as AuthState.AuthSuccess).user!!
        assertEquals(uid, user.uid)
        assertFalse(user.isAnonymous)
        val doc = users.document(uid).get().await()
        assertEquals(false, doc.getBoolean("isAnonymous"))
        // The provider list is appended in order: "anonymous" from creation, then "email_link"
        // from the upgrade.
        assertEquals(listOf("anonymous", "email_link"), doc.get("authProvider"))
    }

    @Test
    fun emailOfAnotherAccountGivesCollisionThenSwitchesAccount() = runBlocking {
        val email = "u${UUID.randomUUID()}@example.com"
        val owner = anonymousUid()
        // Links the email to owner; the result is not checked here.
        repository.signInWithEmailLink2(email, sendLink(email))

        anonymousUid()
        // The second anonymous user tries the address that owner already holds, so the result is a
        // collision carrying that account's credential.
        val collision = repository.signInWithEmailLink2(email, sendLink(email)) as AuthState.AccountCollision
        assertEquals("Email Account", collision.existingProviderData)
        assertEquals("This email_link account is already linked to another user.", collision.message)

        // Signing in with the collision's credential switches to owner's uid and leaves the second
        // anonymous user behind.
        val switched = repository.resolveAccountConflict(collision.credential) as AuthState.AuthSuccess
        assertEquals(owner, switched.user!!.uid)
    }
}
