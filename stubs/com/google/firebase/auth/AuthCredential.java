// Stand-in for Firebase Authentication (not served here): an account to sign in with or link, as made by
// GoogleAuthProvider and EmailAuthProvider.
package com.google.firebase.auth;

import androidx.annotation.NonNull;

public class AuthCredential {
    private final String provider;
    /** What identifies the account within its provider. */
    final String key;
    final String email;
    final String displayName;
    final String photoUrl;
    /** The sign-in link of an e-mail-link credential, else null. */
    final String link;

    AuthCredential(String provider, String key, String email, String displayName, String photoUrl, String link) {
        this.provider = provider;
        this.key = key;
        this.email = email;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
        this.link = link;
    }

    @NonNull
    public String getProvider() {
        return provider;
    }
}
