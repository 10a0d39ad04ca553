/*
 * Bundles the signed-in user, profile data and screen flags into one immutable value. Its defaults
 * describe a signed-out, anonymous, idle user with no error or open dialog.
 */
package com.zaldavo.goglowai.auth

import com.google.firebase.auth.FirebaseUser
import com.zaldavo.goglowai.data.UserProfile

/**
 * accountCollision reuses the AuthState.AccountCollision payload, so its provider data, credential
 * and message travel inside this state; null means none is held.
 */
data class UserState(
    val currentUser: FirebaseUser? = null,
    val isLoggedIn: Boolean = false,
    val isAnonymous: Boolean = true,
    val displayName: String = "",
    val email: String = "",
    val photoUrl: String? = null,
    val isLoading: Boolean = false,
    val error: String? = null,
    val accountCollision: AuthState.AccountCollision? = null,
    val showGoogleSignInDialog: Boolean = false,
    val googleSignInMessage: String = "Signing in with Google...",
    val showUpdateSubscriptionDialog: Boolean = false,

    // Additional profile properties
    val userProfile: UserProfile? = null,
    val isProfileLoading: Boolean = false,
    val profileError: String? = null
)
