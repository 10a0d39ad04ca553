// Stand-in for Firebase Authentication (not served here): linking failed because another local user already
// holds the credential's account.
package com.google.firebase.auth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.FirebaseException;

public class FirebaseAuthUserCollisionException extends FirebaseException {
    private final String email;

    FirebaseAuthUserCollisionException(@Nullable String email, @NonNull String message) {
        super(message);
        this.email = email;
    }

    @Nullable
    public String getEmail() {
        return email;
    }
}
