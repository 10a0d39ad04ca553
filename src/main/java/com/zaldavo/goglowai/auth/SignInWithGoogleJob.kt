/*
 * Runs a Google sign-in through the auth repository and mirrors each stage into the view model's
 * auth state. Before the suspend call it marks the state as loading and shows a dialog with a
 * signing-in message. It then branches on the result type. Success copies the user's fields into
 * state and logs login events. Error and collision hide the dialog and record either the message
 * or the collision object. Any exception thrown along the way is caught, stored as an error and
 * reported with a toast on the main thread.
 */
package com.zaldavo.goglowai.auth

import android.app.Activity
import android.content.pm.ApplicationInfo
import android.util.Log
import android.widget.Toast
import androidx.compose.foundation.lazy.grid.n_2
import androidx.compose.foundation.text.V_2
import app.auth.GoogleSignInStartLog
import app.credentials.handlers.DismissAction
import logging.DebugFlags
import com.zaldavo.goglowai.R
import com.zaldavo.goglowai.data.UserDocumentGoogleCall
import com.zaldavo.goglowai.ui.viewmodels.FirebaseUserAuthLogThunk
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SignInWithGoogleJob(
    private val model: UserViewModel,
    private val activity: Activity,
    private val filterByAuthorized: Boolean
) {
    suspend fun run() {
        try {
            if (isDebuggable()) {
                Log.d("UserLog", GoogleSignInStartLog(filterByAuthorized).invoke())
            }
            // This must be set before the suspending sign-in call so the dialog is visible while
            // it runs; clearing errorMessage keeps an earlier attempt's error from showing.
            model._authState.value =
                model._authState.value.copy(
                    isLoading = true,
                    errorMessage = null,
                    showLoadingDialog = true,
                    showLoadingDialogMessage = model.context.getString(R.string.signing_in_to_google)
                )
            when (val result = model.authRepository.signInWithGoogle(activity, filterByAuthorized)) {
                is AuthState.AuthSuccess -> {
                    val firebaseUser = result.user
                    DebugFlags.log(
                        "UserLog",
                        UserDocumentGoogleCall(firebaseUser?.uid, firebaseUser?.email, 1)
                    )
                    // An AuthSuccess can carry a null user; in that case only the dialog flag is
                    // changed and no user fields are copied.
                    if (firebaseUser != null) {
                        model._authState.value =
                            model._authState.value.copy(
                                currentUser = firebaseUser,
                                isAuthenticated = true,
                                isAnonymous = firebaseUser.isAnonymous,
                                displayName = firebaseUser.displayName ?: "",
                                email = firebaseUser.email ?: "",
                                photoUrl = firebaseUser.photoUrl?.toString(),
                                isLoading = false,
                                showLoadingDialog = false
                            )
                        DebugFlags.log("UserLog", FirebaseUserAuthLogThunk(firebaseUser, 1))
                    } else {
                        model._authState.value =
                            model._authState.value.copy(
                                showLoadingDialog = false
                            )
                    }
                    // Both login events are logged for every AuthSuccess, including one with a
                    // null user.
                    model.analyticsManager.logEvent("login", mapOf("login_way" to "Google"))
                    model.appsFlyerUtils.logEvent("af_login", mapOf("af_registration_method" to "Google"))
                }
                is AuthState.AuthError -> {
                    Log.e("UserLog", DismissAction(result, 3).invoke())
                    model._authState.value =
                        model._authState.value.copy(
                            isLoading = false,
                            errorMessage = result.errorMessage,
                            showLoadingDialog = false
                        )
                    // Toasts must be shown on the main thread, and this suspend function may be
                    // running on another dispatcher.
                    withContext(Dispatchers.Main) {
                        Toast.makeText(model.context, model.context.getString(R.string.failed_login), Toast.LENGTH_SHORT).show()
                    }
                }
                is AuthState.AccountCollision -> {
                    if (isDebuggable()) {
                        Log.w("UserLog", n_2(result, 4).invoke())
                    }
                    // A collision is stored in its own field with errorMessage null, so it is not
                    // shown as an ordinary error.
                    model._authState.value =
                        model._authState.value.copy(
                            isLoading = false,
                            errorMessage = null,
                            accountCollision = result,
                            showLoadingDialog = false
                        )
                }
            }
        } catch (e: Exception) {
            // This catches exceptions from the repository call and from the state updates above; a
            // message-less exception falls back to a generic error text.
            Log.e("UserLog", V_2(e, 2).invoke(), e)
            model._authState.value =
                model._authState.value.copy(
                    isLoading = false,
                    errorMessage = e.message ?: "Unexpected error occurred",
                    showLoadingDialog = false
                )
            withContext(Dispatchers.Main) {
                // The internet-connection toast here differs from the failed-login toast shown for
                // an AuthError result.
                Toast.makeText(model.context, model.context.getString(R.string.please_check_your_internet_connection_and_try_again), Toast.LENGTH_SHORT).show()
            }
        }
    }

    // Debug and warning logs are only written in debuggable builds; the result is cached.
    private fun isDebuggable(): Boolean {
        val cached = DebugFlags.debuggable
        if (cached != null) return cached
        val appContext = DebugFlags.context
        val debuggable = appContext != null &&
            (appContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        DebugFlags.debuggable = debuggable
        return debuggable
    }
}
