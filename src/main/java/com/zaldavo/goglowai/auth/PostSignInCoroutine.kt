/*
 * After sign-in, creates the user document for a first-time uid, then flushes pending onboarding
 * info and syncs the user's timezone.
 */
package com.zaldavo.goglowai.auth

import android.util.Log
import com.google.firebase.auth.FirebaseUser
import com.zaldavo.goglowai.data.CreditsOrUserLogThunk
import app.media.MixedDispatchFunction

internal suspend fun UserViewModel.postSignInCoroutine(user: FirebaseUser) {
                try {
                    // Both the new-user check and ensureUserDocument sit inside the try, so a
                    // failure in either is logged and skipped.
                    val isNew = authRepository.userService.isNewUser(user.uid)

                    if (isNew) {
                        // loginWay is "anonymous" for anonymous users and "google" for all others.
                        val loginWay = if (user.isAnonymous) "anonymous" else "google"
                        if (isDebugLoggingEnabled()) Log.w("UserLog", CreditsOrUserLogThunk(user, loginWay).invoke())

                        authRepository.ensureUserDocument(user, loginWay)
                    }
                } catch (e: Exception) {
                    Log.e("UserLog", MixedDispatchFunction(user, 6).invoke(), e)
                }
                // Runs whether or not the new-user setup above succeeded
                flushPendingOnboardingUserInfoIfNeeded(user.uid)
                syncUserTimezone(user.uid)
            }
