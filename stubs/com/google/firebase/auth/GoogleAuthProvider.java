// Stand-in for Firebase Authentication (not served here): makes a "google.com" credential from the Google ID
// token. The token's claims (sub, email, name, picture) name the account; a token that is not a JWT is itself
// the account key.
package com.google.firebase.auth;

import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class GoogleAuthProvider {
    private GoogleAuthProvider() {
    }

    @NonNull
    public static AuthCredential getCredential(@Nullable String idToken, @Nullable String accessToken) {
        String token = idToken != null ? idToken : String.valueOf(accessToken);
        JSONObject claims = new JSONObject();
        String[] parts = token.split("\\.");
        if (parts.length == 3) {
            try {
                byte[] payload = Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
                claims = new JSONObject(new String(payload, StandardCharsets.UTF_8));
            } catch (IllegalArgumentException | JSONException e) {
                claims = new JSONObject();
            }
        }
        String email = claims.optString("email", null);
        return new AuthCredential("google.com", claims.optString("sub", token), email,
                claims.optString("name", null), claims.optString("picture", null), null);
    }
}
