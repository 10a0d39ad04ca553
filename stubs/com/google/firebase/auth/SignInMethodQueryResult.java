// Stand-in for Firebase Authentication (not served here): the providers used by an e-mail address.
package com.google.firebase.auth;

import androidx.annotation.Nullable;

import java.util.List;

public class SignInMethodQueryResult {
    private final List<String> signInMethods;

    SignInMethodQueryResult(List<String> signInMethods) {
        this.signInMethods = signInMethods;
    }

    @Nullable
    public List<String> getSignInMethods() {
        return signInMethods;
    }
}
