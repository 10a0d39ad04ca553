package com.zaldavo.goglowai.auth

import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FirebaseUser

sealed class AuthState {
    /**
     * user is nullable, so AuthSuccess alone does not guarantee a signed-in user.
     */
    data class AuthSuccess(val user: FirebaseUser?) : AuthState()
    data class AuthError(val errorMessage: String) : AuthState()
    data class AccountCollision(
        val existingProviderData: String,
        val credential: AuthCredential,
        val message: String
    ) : AuthState()
}
