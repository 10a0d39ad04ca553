// Stand-in for Firebase Authentication (not served here): makes an e-mail-link ("password") credential.
package com.google.firebase.auth;

import androidx.annotation.NonNull;

import java.util.Locale;

public class EmailAuthProvider {
    private EmailAuthProvider() {
    }

    @NonNull
    public static AuthCredential getCredentialWithLink(@NonNull String email, @NonNull String emailLink) {
        return new AuthCredential("password", email.toLowerCase(Locale.ROOT), email, null, null, emailLink);
    }
}
