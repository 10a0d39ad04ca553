/*
 * Wraps Firebase Authentication for the app: it exposes the current user and a Flow of auth
 * changes, and offers anonymous, email-link and Google sign-in, sign-out, account deletion and
 * account-conflict resolution, with the sign-in methods returning an AuthState instead of
 * throwing. When an anonymous session exists, email-link and Google sign-ins go through
 * signInWithCredential2, which links the new credential to that anonymous user and turns a
 * FirebaseAuthUserCollisionException into AuthState.AccountCollision. The caller can then hand
 * that credential to resolveAccountConflict to switch to the existing account. Each sign-in path
 * that gets a user back ends in upsertUserDocument, which serializes work per uid with a Mutex
 * from the shared mutexes map and lets retryUserDocumentOperation create or update the user
 * document with exponential backoff and analytics events.
 */
package com.zaldavo.goglowai.auth

import app.analytics2.AnalyticsManager
import android.app.Activity
import android.content.Context
import android.util.Patterns
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.exceptions.GetCredentialException
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.firebase.auth.ActionCodeSettings
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.EmailAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GoogleAuthProvider
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.data.UserDocumentService
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.tasks.await
import logging.DebugFlags as AppLogger
import androidx.credentials.PasswordCredential
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Held as a singleton so that every injection point shares one mutexes map; the per-uid locking in
 * upsertUserDocument only holds within a single instance.
 */
@Singleton
class AuthRepository @Inject constructor(
    val auth: FirebaseAuth,
    @ApplicationContext private val context: Context,
    private val userDocumentService: UserDocumentService,
    private val analyticsManager: AnalyticsManager
) {

    /**
     * One Mutex per uid, created on first use by upsertUserDocument and kept for the life of the
     * repository. ConcurrentHashMap.getOrPut stores through putIfAbsent, so two coroutines racing
     * on the same uid end up sharing the same Mutex.
     */
    private val mutexes = ConcurrentHashMap<String, Mutex>()

    // ─── Auth state ──────────────────────────────────────────────────────────

    fun getCurrentUser(): FirebaseUser? = auth.currentUser

    /**
     * Returns a [Flow] that emits the current [FirebaseUser] (or null) every time
     * the Firebase Auth state changes (sign-in, sign-out).
     * The listener is automatically removed when the collector cancels.
     */
    val authStateFlow: Flow<FirebaseUser?> = callbackFlow {
        // Firebase calls the listener once when it is registered and again on each sign-in or
        // sign-out, so a new collector receives the present user first. trySend does not suspend,
        // which suits a callback that is not a coroutine.
        val listener = FirebaseAuth.AuthStateListener { firebaseAuth ->
            trySend(firebaseAuth.currentUser)
        }
        // Each collection of this cold flow registers its own listener. awaitClose keeps the
        // producer open until the collector cancels, then removes exactly that listener.
        auth.addAuthStateListener(listener)
        awaitClose { auth.removeAuthStateListener(listener) }
    }

    /**
     * Looks up the client id resource by name at runtime, so a missing resource is detected here
     * rather than through an R.string reference. getIdentifier returns 0 when no such string
     * exists; that case and any thrown exception both yield the fixed fallback string.
     */
    fun getServerClientId(): String {
        return try {
            val resId = context.resources.getIdentifier(
                "default_web_client_id", "string", context.packageName
            )
            if (resId != 0) {
                context.getString(resId)
            } else {
                "your_google_web_client_id"
            }
        } catch (e: Exception) {
            "your_google_web_client_id"
        }
    }

    /** Signs out and immediately starts a new anonymous session. */
    suspend fun signOut(): AuthState {
        // signInAnonymously2 already turns its own failures into AuthError, so this catch only
        // sees what auth.signOut throws. If the anonymous sign-in fails, the user stays signed out
        // and the caller receives that AuthError.
        return try {
            auth.signOut()
            signInAnonymously2()
        } catch (e: Exception) {
            AuthState.AuthError(e.message ?: context.getString(R.string.auth_error_sign_out))
        }
    }

    /** Deletes the signed-in user's mira_users document and Auth account, which signs it out. */
    suspend fun deleteAccount() {
        // Returns without doing anything when nobody is signed in.
        val user = auth.currentUser ?: return
        val docRef = userDocumentService.getUserDocRef(user.uid)
        // The snapshot is read before the delete so that its data is still available for the
        // restore below.
        val snapshot = docRef.get().await()
        // The document is deleted first. If this delete throws, the exception propagates and the
        // Auth account is left untouched.
        docRef.delete().await()
        try {
            user.delete().await()
        } catch (e: Exception) {
            // The Auth account is still there, so put its document back before reporting the error.
            snapshot.data?.let { docRef.set(it).await() }
            // When no document existed, snapshot.data is null and nothing is written back. The
            // original exception is rethrown either way, unless the restore itself fails and its
            // exception escapes instead.
            throw e
        }
    }

    // ─── Sign-in methods ─────────────────────────────────────────────────────

    suspend fun signInAnonymously2(): AuthState {
        // isNewUser is always true here. Because upsertUserDocument skips when the service reports
        // an existing document, an anonymous uid that already has one is not written again. A
        // document failure is caught below and reported as AuthError, even though Firebase sign-in
        // has already succeeded.
        return try {
            val result = auth.signInAnonymously().await()
            val user = result.user
            if (user != null) {
                upsertUserDocument(user, isNewUser = true, providerTag = "anonymous")
            }
            AuthState.AuthSuccess(result.user)
        } catch (e: Exception) {
            AuthState.AuthError(e.message ?: context.getString(R.string.auth_error_anonymous_sign_in))
        }
    }

    /**
     * Only sends the link. No user exists yet, so success carries a null user. The caller must
     * keep the address and later pass it, together with the received link, to
     * signInWithEmailLink2.
     */
    suspend fun sendSignInLinkToEmail2(email: String): AuthState {
        return try {
            AppLogger.d(TAG) { "[Auth][EmailLink] sendSignInLinkToEmail START email=$email" }
            // EMAIL_ADDRESS checks only the format. Bad input returns an error before any network
            // call, and this early return bypasses the catch.
            if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                AppLogger.w(TAG) { "[Auth][EmailLink] invalid email=$email" }
                return AuthState.AuthError(context.getString(R.string.auth_error_invalid_email))
            }

            // The package name with installIfNotAvailable set to true and a minimum version of "1"
            // lets the link open the app and offer its installation. handleCodeInApp must be true,
            // because Firebase rejects email-link sign-in settings without it.
            val actionCodeSettings = ActionCodeSettings.newBuilder()
                .setAndroidPackageName(context.packageName, true, "1")
                .setHandleCodeInApp(true)
                .setUrl("https://app.example/emailSignIn")
                .build()

            auth.sendSignInLinkToEmail(email, actionCodeSettings).await()
            AppLogger.d(TAG) { "[Auth][EmailLink] sign-in link sent email=$email" }
            AuthState.AuthSuccess(null)
        } catch (e: Exception) {
            AppLogger.e(TAG, e) { "[Auth][EmailLink] sending sign-in link failed email=$email" }
            AuthState.AuthError(context.getString(R.string.auth_error_send_email_link, e.message))
        }
    }

    suspend fun signInWithEmailLink2(email: String, emailLink: String): AuthState {
        return try {
            AppLogger.d(TAG) { "[Auth][EmailLink] signInWithEmailLink START email=$email" }
            if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                AppLogger.w(TAG) { "[Auth][EmailLink] invalid email=$email" }
                return AuthState.AuthError(context.getString(R.string.auth_error_invalid_email))
            }

            // Checks the link's form locally, so a link that is not a sign-in link fails here
            // before any sign-in request is made.
            if (!auth.isSignInWithEmailLink(emailLink)) {
                AppLogger.w(TAG) { "[Auth][EmailLink] invalid sign-in link for email=$email" }
                return AuthState.AuthError(context.getString(R.string.auth_error_invalid_email_link))
            }

            val currentUser = auth.currentUser
            // The elvis default of true only applies when currentUser is null, which the second
            // clause rejects. The branch therefore runs exactly when an anonymous user is signed
            // in: anonymous gives true && true, while a signed-in email user gives false.
            if ((currentUser?.isAnonymous ?: true) && auth.currentUser != null) {
                val anonymousUid = auth.currentUser?.uid
                AppLogger.d(TAG) { "[Auth][EmailLink] anonymous uid=$anonymousUid, upgrading via link email=$email" }
                // The credential built from the address and the link is linked to the anonymous
                // user, so the uid and its document are kept rather than replaced.
                val credential = EmailAuthProvider.getCredentialWithLink(email, emailLink)
                return signInWithCredential2(credential, providerTag = "email_link")
            }

            AppLogger.d(TAG) { "[Auth][EmailLink] signing in with email link email=$email" }
            // Reached with no user or with a non-anonymous user; a plain sign-in then replaces
            // whoever is signed in.
            val result = auth.signInWithEmailLink(email, emailLink).await()
            val user = result.user
            if (user != null) {
                val uid = user.uid
                // The service's answer decides whether upsertUserDocument takes the create path or
                // the update path.
                val isNewUser = userDocumentService.isNewUser(user.uid)
                AppLogger.d(TAG) { "[Auth][EmailLink] uid=$uid isNewUser=$isNewUser" }
                upsertUserDocument(user, isNewUser = isNewUser, providerTag = "email_link")
            }
            val signedInUid = result.user?.uid
            AppLogger.d(TAG) { "[Auth][EmailLink] sign in success uid=$signedInUid email=$email" }
            // Any upsertUserDocument failure above skips this line and becomes AuthError, even
            // though the Firebase sign-in already went through.
            AuthState.AuthSuccess(result.user)
        } catch (e: Exception) {
            AppLogger.e(TAG, e) { "[Auth][EmailLink] sign in failed email=$email" }
            AuthState.AuthError(context.getString(R.string.auth_error_complete_sign_in, e.message))
        }
    }

    suspend fun signInWithGoogleToken(idToken: String): AuthState {
        return try {
            AppLogger.d(TAG) { "[Auth][Google] Firebase sign in START" }
            // Passing only the ID token, with null for the access token, is enough for a Firebase
            // Google credential.
            val credential = GoogleAuthProvider.getCredential(idToken, null)

            val currentUser = auth.currentUser
            // Same test as in the email-link path: true only when a current user exists and is
            // anonymous, in which case the Google account is linked instead of signed into.
            if ((currentUser?.isAnonymous ?: true) && auth.currentUser != null) {
                val anonymousUid = auth.currentUser?.uid
                AppLogger.d(TAG) { "[Auth][Google] anonymous uid=$anonymousUid, upgrading via Google" }
                return signInWithCredential2(credential, providerTag = "google")
            }

            AppLogger.d(TAG) { "[Auth][Google] signing in with Google credential" }
            val result = auth.signInWithCredential(credential).await()
            val uid = result.user?.uid
            val email = result.user?.email
            AppLogger.d(TAG) { "[Auth][Google] Firebase sign in success uid=$uid email=$email" }
            val user = result.user
            if (user != null) {
                // Non-anonymous sign-in: document creation or update depends on whether the
                // service already knows this uid.
                val isNewUser = userDocumentService.isNewUser(user.uid)
                AppLogger.d(TAG) { "[Auth][Google] uid=${user.uid} isNewUser=$isNewUser" }
                upsertUserDocument(user, isNewUser = isNewUser, providerTag = "google")
            }
            AuthState.AuthSuccess(result.user)
        } catch (e: Exception) {
            AppLogger.e(TAG, e) { "[Auth][Google\u767b\u5f55] Firebase\u767b\u5f55\u5931\u8d25" }
            AuthState.AuthError(e.message ?: context.getString(R.string.auth_error_google_sign_in))
        }
    }

    /**
     * With filterByAuthorized true, Credential Manager offers only Google accounts already
     * authorized for this app; with false, it offers any Google account on the device.
     */
    suspend fun signInWithGoogle(activity: Activity, filterByAuthorized: Boolean): AuthState {
        return try {
            AppLogger.d(TAG) { "[Auth][Google] signInWithGoogle START filterByAuthorized=$filterByAuthorized" }
            val googleIdOption = GetGoogleIdOption.Builder()
                .setFilterByAuthorizedAccounts(filterByAuthorized)
                .setServerClientId(getServerClientId())
                .build()
            val request = GetCredentialRequest.Builder()
                .addCredentialOption(googleIdOption)
                .build()
            val credentialManager = CredentialManager.create(activity)
            AppLogger.d(TAG) { "[Auth][Google] requesting credential" }
            // Suspends while the system account picker is shown. Dismissal, or the absence of a
            // matching account, comes back as a GetCredentialException, which is caught at the
            // end.
            val response = credentialManager.getCredential(activity, request)
            AppLogger.d(TAG) { "[Auth][Google] credential received type=${response.credential.type}" }

            // The GoogleIdTokenCredential branch must stay first, because that class is itself a
            // CustomCredential and would otherwise be taken by the next branch.
            when (val credential = response.credential) {
                is GoogleIdTokenCredential -> {
                    AppLogger.d(TAG) { "[Auth][Google] received GoogleIdTokenCredential" }
                    signInWithGoogleToken(credential.idToken)
                }
                is CustomCredential -> {
                    val type = credential.type
                    // A CustomCredential of the Google ID token type is parsed from its data
                    // bundle. A parse failure gets its own error message instead of the general
                    // one.
                    if (type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL) {
                        try {
                            val googleIdTokenCredential = GoogleIdTokenCredential.createFrom(credential.data)
                            signInWithGoogleToken(googleIdTokenCredential.idToken)
                        } catch (e: Exception) {
                            AppLogger.e(TAG, e) {
                                "[Auth][Google\u767b\u5f55] \u89e3\u6790GoogleIdTokenCredential\u5931\u8d25"
                            }
                            AuthState.AuthError(
                                context.getString(R.string.auth_error_google_credential_parse, e.message)
                            )
                        }
                    } else {
                        AppLogger.e(TAG) { "[Auth][Google] unexpected custom credential type=$type" }
                        AuthState.AuthError(context.getString(R.string.auth_error_unexpected_credential_type, type))
                    }
                }
                is PasswordCredential -> {
                    // A PasswordCredential is turned into an error rather than used for sign-in.
                    AppLogger.e(TAG) { "[Auth][Google] unsupported credential" }
                    AuthState.AuthError(context.getString(R.string.auth_error_unsupported_credential))
                }
                else -> {
                    AppLogger.e(TAG) { "[Auth][Google] unknown credential ${credential.javaClass.simpleName}" }
                    AuthState.AuthError(
                        context.getString(R.string.auth_error_unknown_credential_type, credential.javaClass.simpleName)
                    )
                }
            }
        } catch (e: GetCredentialException) {
            // Handles Credential Manager failures. This clause comes before the general catch
            // because GetCredentialException is itself an Exception and needs its own message.
            AppLogger.e(TAG, e) { "[Auth][Google\u767b\u5f55] \u83b7\u53d6\u51ed\u636e\u5f02\u5e38" }
            AuthState.AuthError(context.getString(R.string.auth_error_get_credential, e.message))
        } catch (e: Exception) {
            AppLogger.e(TAG, e) { "[Auth][Google\u767b\u5f55] Google\u767b\u5f55\u5931\u8d25" }
            AuthState.AuthError(context.getString(R.string.auth_error_google_sign_in, e.message))
        }
    }

    /**
     * Links [credential] to the current anonymous user when there is one, otherwise signs in with it.
     * A collision while linking is reported as [AuthState.AccountCollision].
     */
    private suspend fun signInWithCredential2(credential: AuthCredential, providerTag: String): AuthState {
        // Only FirebaseAuthUserCollisionException is caught around the link step. Any other link
        // failure escapes to the outer catch and becomes AuthError.
        return try {
            val currentUser = auth.currentUser
            // The condition re-reads the state the callers already checked: it is true only for a
            // non-null anonymous current user; otherwise execution falls through to a plain
            // sign-in.
            if ((auth.currentUser?.isAnonymous ?: true) && currentUser != null) {
                try {
                    AppLogger.d(TAG) { "[Auth] linking credential to uid=${currentUser.uid} provider=$providerTag" }
                    // Linking keeps the anonymous uid, so the user document key stays the same and
                    // isNewUser decides between creation and update.
                    val result = currentUser.linkWithCredential(credential).await()
                    val user = result.user
                    if (user != null) {
                        val uid = user.uid
                        val email = user.email
                        AppLogger.d(TAG) { "[Auth] link success uid=$uid email=$email provider=$providerTag" }
                        val isNewUser = userDocumentService.isNewUser(user.uid)
                        upsertUserDocument(user, isNewUser = isNewUser, providerTag = providerTag)
                    }
                    return AuthState.AuthSuccess(result.user)
                } catch (e: FirebaseAuthUserCollisionException) {
                    val collisionEmail = e.email
                    AppLogger.w(TAG, e) { "[Auth] credential already in use email=$collisionEmail provider=$providerTag" }
                    val email = e.email
                    // An error without an email yields null and then emptyList; a failed lookup
                    // also yields emptyList. Both cases end in "Other Account".
                    val signInMethods = if (email != null) {
                        try {
                            auth.fetchSignInMethodsForEmail(email).await().signInMethods
                        } catch (e: Exception) {
                            AppLogger.e(TAG, e) { "[Auth] fetching sign-in methods failed email=$email" }
                            emptyList()
                        }
                    } else {
                        null
                    } ?: emptyList()

                    // The first match wins in this order. For example, ["password", "google.com"]
                    // maps to "Google Account".
                    val existingProviderData = when {
                        signInMethods.contains("google.com") -> "Google Account"
                        signInMethods.contains("password") -> "Email Account"
                        signInMethods.contains("apple.com") -> "Apple Account"
                        else -> "Other Account"
                    }
                    AppLogger.d(TAG) { "[Auth] existing account=$existingProviderData provider=$providerTag" }
                    // The credential is returned so the caller can pass it to
                    // resolveAccountConflict. The anonymous user remains signed in meanwhile.
                    return AuthState.AccountCollision(
                        existingProviderData = existingProviderData,
                        credential = credential,
                        message = context.getString(R.string.auth_error_account_collision, providerTag)
                    )
                }
            }

            AppLogger.d(TAG) { "[Auth] signing in with credential provider=$providerTag" }
            // Reached when there is no anonymous user to link to.
            val result = auth.signInWithCredential(credential).await()
            val user = result.user
            if (user != null) {
                val uid = user.uid
                val email = user.email
                AppLogger.d(TAG) { "[Auth] sign in success uid=$uid email=$email provider=$providerTag" }
                val isNewUser = userDocumentService.isNewUser(user.uid)
                upsertUserDocument(user, isNewUser = isNewUser, providerTag = providerTag)
            }
            AuthState.AuthSuccess(result.user)
        } catch (e: Exception) {
            AppLogger.e(TAG, e) { "[Auth] credential sign in failed provider=$providerTag" }
            AuthState.AuthError(e.message ?: context.getString(R.string.auth_error_link_credential))
        }
    }

    /**
     * Signs out first, so that signInWithCredential switches to the existing account; nothing here
     * moves the anonymous user's document. If the sign-out succeeds but the sign-in fails, the
     * user is left signed out and AuthError is returned.
     */
    suspend fun resolveAccountConflict(credential: AuthCredential): AuthState {
        return try {
            AppLogger.d(TAG) {
                "[Auth][\u8d26\u6237\u51b2\u7a81\u89e3\u51b3] \u7528\u6237\u786e\u8ba4\u8d26\u6237\u51b2\u7a81\uff0c\u6267\u884c\u8d26\u6237\u5207\u6362"
            }
            auth.signOut()
            val result = auth.signInWithCredential(credential).await()
            val user = result.user
            if (user != null) {
                val uid = user.uid
                val email = user.email
                // Produces capitalized labels ("Google", "Email") or the raw provider id, unlike
                // the lowercase tags ("google", "email_link") passed by the other paths.
                val providerTag = when (credential.provider) {
                    "google.com" -> "Google"
                    "password" -> "Email"
                    else -> credential.provider
                }
                AppLogger.d(TAG) { "[Auth] account switched uid=$uid email=$email provider=$providerTag" }
                val isNewUser = userDocumentService.isNewUser(result.user?.uid ?: "")
                AppLogger.d(TAG) { "[Auth] uid=$uid isNewUser=$isNewUser" }
                upsertUserDocument(user, isNewUser = isNewUser, providerTag = providerTag)
            }
            AuthState.AuthSuccess(result.user)
        } catch (e: Exception) {
            AppLogger.e(TAG, e) {
                "[Auth][\u8d26\u6237\u51b2\u7a81\u89e3\u51b3] \u8d26\u6237\u51b2\u7a81\u89e3\u51b3\u5931\u8d25"
            }
            AuthState.AuthError(context.getString(R.string.auth_error_resolve_account_conflict, e.message))
        }
    }

    // ─── User document ───────────────────────────────────────────────────────

    suspend fun ensureUserDocument(user: FirebaseUser, providerTag: String) {
        try {
            AppLogger.d(TAG) { "ensureUserDocument START uid=${user.uid} provider=$providerTag" }
            // Forces the create path, which still skips when a document already exists. Unlike the
            // sign-in methods, it rethrows after logging, so the caller sees the failure.
            upsertUserDocument(user, isNewUser = true, providerTag = providerTag, maxRetries = 3, baseDelayMillis = 1000L)
            AppLogger.d(TAG) { "ensureUserDocument SUCCESS uid=${user.uid}" }
        } catch (e: Exception) {
            AppLogger.e(TAG, e) { "ensureUserDocument FAIL uid=${user.uid}" }
            throw e
        }
    }

    suspend fun upsertUserDocument(
        user: FirebaseUser,
        isNewUser: Boolean,
        providerTag: String,
        maxRetries: Int = 3,
        baseDelayMillis: Long = 1000L
    ) {
        // Force a token refresh before touching the user document.
        user.getIdToken(true).await()
        // A failed token refresh above throws before any lock is taken. Calls for the same uid
        // then run one at a time on a shared Mutex, while different uids proceed in parallel.
        val mutex = mutexes.getOrPut(user.uid) { Mutex() }
        // withLock is inline, so the return inside it exits upsertUserDocument and the lock is
        // still released.
        mutex.withLock {
            val operation = if (isNewUser) "\u521b\u5efa" else "\u66f4\u65b0"
            AppLogger.d(TAG) { "upsertUserDocument $operation uid=${user.uid} provider=$providerTag" }
            // Checked inside the lock. When two create requests for one uid race, the second sees
            // the document the first one wrote and skips.
            if (isNewUser && !userDocumentService.isNewUser(user.uid)) {
                AppLogger.d(TAG) { "upsertUserDocument document already exists uid=${user.uid}, skipping" }
                return
            }
            AppLogger.d(TAG) { "upsertUserDocument running $operation uid=${user.uid} provider=$providerTag" }
            retryUserDocumentOperation(
                user = user,
                isNewUser = isNewUser,
                providerTag = providerTag,
                maxRetries = maxRetries,
                baseDelayMillis = baseDelayMillis
            )
            AppLogger.d(TAG) { "upsertUserDocument $operation done uid=${user.uid}" }
        }
    }

    private suspend fun retryUserDocumentOperation(
        user: FirebaseUser,
        isNewUser: Boolean,
        providerTag: String,
        maxRetries: Int,
        baseDelayMillis: Long
    ) {
        var lastException: Exception? = null

        // Attempts are numbered 0 through maxRetries, so the default of 3 allows up to 4 tries.
        // repeat is inline, so the return on success exits the whole function.
        repeat(maxRetries + 1) { attempt ->
            try {
                // The version is read on every attempt; a missing or failing lookup gives
                // "Unknown".
                val versionName = try {
                    context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: "Unknown"
                } catch (e: Exception) {
                    "Unknown"
                }
                val operation = if (isNewUser) "\u521b\u5efa" else "\u66f4\u65b0"
                AppLogger.d(TAG) {
                    "retryUserDocumentOperation $operation uid=${user.uid} attempt=${attempt + 1} maxRetries=$maxRetries"
                }
                if (isNewUser) {
                    val result = userDocumentService.createUserDocument(user, providerTag, versionName)
                    if (result.isSuccess) {
                        AppLogger.d(TAG) { "retryUserDocumentOperation create success uid=${user.uid} attempt=${attempt + 1}" }
                        return
                    }
                    // A failed Result is rethrown so that both operations share the catch below.
                    // The fallback Exception covers an exceptionOrNull that returns null.
                    throw result.exceptionOrNull()
                        ?: Exception("Unknown error: operation result is neither success nor failure")
                } else {
                    val result = userDocumentService.updateUserLoginInfo(user, providerTag, versionName)
                    if (result.isSuccess) {
                        AppLogger.d(TAG) { "retryUserDocumentOperation update success uid=${user.uid} attempt=${attempt + 1}" }
                        return
                    }
                    throw result.exceptionOrNull()
                        ?: Exception("Unknown error: operation result is neither success nor failure")
                }
            } catch (e: Exception) {
                lastException = e
                val operation = if (isNewUser) "\u521b\u5efa" else "\u66f4\u65b0"
                AppLogger.w(TAG, e) {
                    "retryUserDocumentOperation $operation failed uid=${user.uid} attempt=${attempt + 1} maxRetries=$maxRetries"
                }

                // The retry event is sent only when another attempt follows and isRetryableError
                // returns false, which are exactly the cases that go on to the delay.
                if (attempt < maxRetries && !isRetryableError(e)) {
                    analyticsManager.trackEvent(
                        "user_document_error_retry",
                        mapOf(
                            "operation" to operation,
                            "error_type" to e.javaClass.simpleName,
                            "error_message" to (e.message ?: "unknown"),
                            "attempt" to attempt + 1,
                            "max_retries" to maxRetries,
                            "provider" to providerTag
                        )
                    )
                }

                // Errors matched by isRetryableError are rethrown on any attempt, with no delay.
                if (isRetryableError(e)) {
                    AppLogger.e(TAG, e) { "retryUserDocumentOperation non-retryable error uid=${user.uid}: ${e.message}" }
                    analyticsManager.trackEvent(
                        "user_document_error_no_retry",
                        mapOf(
                            "operation" to operation,
                            "error_type" to e.javaClass.simpleName,
                            "error_message" to (e.message ?: "unknown"),
                            "attempt" to attempt + 1,
                            "provider" to providerTag
                        )
                    )
                    throw e
                }

                // The last attempt has failed, so the error is recorded as a final failure and
                // rethrown.
                if (attempt == maxRetries) {
                    AppLogger.e(TAG, e) {
                        "retryUserDocumentOperation $operation failed after ${maxRetries + 1} attempts uid=${user.uid}"
                    }
                    analyticsManager.trackEvent(
                        "user_document_error_final_failure",
                        mapOf(
                            "operation" to operation,
                            "error_type" to e.javaClass.simpleName,
                            "error_message" to (e.message ?: "unknown"),
                            "total_attempts" to maxRetries + 1,
                            "provider" to providerTag
                        )
                    )
                    throw e
                }

                // Doubling backoff: with a base of 1000 ms, attempts 0, 1 and 2 wait 1000, 2000
                // and 4000 ms, for 7000 ms in total before the fourth and final try.
                val delayMillis = baseDelayMillis * (1L shl attempt)
                AppLogger.d(TAG) { "retryUserDocumentOperation retrying uid=${user.uid} in ${delayMillis}ms" }
                delay(delayMillis)
            }
        }

        // Reached only when maxRetries is negative: repeat then runs zero times, lastException
        // stays null, and the generic Exception is thrown.
        throw lastException ?: Exception("Unknown error during user document operation")
    }

    // True for errors that a retry cannot fix (permission problems or malformed data).
    private fun isRetryableError(e: Exception): Boolean {
        // Matches case-insensitive substrings of the message. For example, "PERMISSION_DENIED:
        // Missing or insufficient permissions." matches "permission". With a null message, only
        // the two exception-type checks can return true.
        return e.message?.contains("permission", ignoreCase = true) == true ||
            e.message?.contains("unauthorized", ignoreCase = true) == true ||
            e.message?.contains("forbidden", ignoreCase = true) == true ||
            e.message?.contains("invalid", ignoreCase = true) == true ||
            e.message?.contains("format", ignoreCase = true) == true ||
            e.message?.contains("parse", ignoreCase = true) == true ||
            e is IllegalArgumentException ||
            e is IllegalStateException
    }

    companion object {
        /**
         * Shared tag for every log call in this class.
         */
        private const val TAG = "UserLog"
    }
}
