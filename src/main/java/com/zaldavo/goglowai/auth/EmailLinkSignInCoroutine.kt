/*
 * Signs a user in with an email link and writes the outcome straight into _authState. The loading
 * flag is set and any old error cleared before the repository call. Each of the three handled
 * results clears the loading flag again: a success fills in the user's profile fields, an error
 * stores its message, and an account collision stores the collision result with no error message.
 */
package com.zaldavo.goglowai.auth

import android.util.Log
import app.auth.AccountConflictLog
import app.auth.EmailLinkFailureLog
import app.auth.EmailLinkSuccessLog
import app.auth.EmailSignInLog
import logging.DebugFlags
import app.media.UriFileDispatchSupplier

internal suspend fun UserViewModel.emailLinkSignInCoroutine(email: String, link: String) {
                if (isDebugLoggingEnabled()) Log.d("UserLog", EmailSignInLog(email, 0).invoke())
                _authState.value = _authState.value.copy(isLoading = true, errorMessage = null)

    when (val result = authRepository.signInWithEmailLink2(email, link)) {
                    is AuthState.AuthSuccess -> {
                        val user = result.user
                        DebugFlags.log("UserLog", EmailLinkSuccessLog(user?.uid, email))
                        user?.let { firebaseUser ->
                            _authState.value = _authState.value.copy(
                                currentUser = firebaseUser,
                                isAuthenticated = true,
                                isAnonymous = firebaseUser.isAnonymous,
                                displayName = firebaseUser.displayName ?: "",
                                email = firebaseUser.email ?: "",
                                photoUrl = firebaseUser.photoUrl?.toString(),
                                isLoading = false
                            )

                            DebugFlags.log("UserLog", UriFileDispatchSupplier(firebaseUser, 4))
                        }
                        // A success without a user only ends the loading state; the profile fields
                        // keep their earlier values.
                        if (user == null) _authState.value = _authState.value.copy(isLoading = false)

                        // The login event is sent for every success, including one that returned
                        // no user.
                        analyticsManager.logEvent("login", mapOf("login_way" to "Email"))

                    }
                    is AuthState.AuthError -> {
                        Log.e("UserLog", EmailLinkFailureLog(email, result).invoke())
                        _authState.value = _authState.value.copy(
                            isLoading = false,
                            errorMessage = result.errorMessage
                        )
                    }

                    is AuthState.AccountCollision -> {
                        if (isDebugLoggingEnabled()) Log.w("UserLog", AccountConflictLog(email, result).invoke())
                        // errorMessage is cleared so that the state carries the collision rather
                        // than an error text.
                        _authState.value = _authState.value.copy(
                            isLoading = false,
                            errorMessage = null,
                            emailCollision = result
                        )
                    }
                }
            }
