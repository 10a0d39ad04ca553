// Stand-in for Firebase Authentication (not served here): a user of the local sign-in stand-in, with the
// accounts (providers) linked to it.
package com.google.firebase.auth;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class FirebaseUser {
    /** One linked account: "google.com" keyed by the Google account id, "password" by the e-mail address. */
    static final class Provider implements UserInfo {
        final String providerId;
        final String key;
        final String email;
        final String displayName;
        final String photoUrl;

        Provider(String providerId, String key, String email, String displayName, String photoUrl) {
            this.providerId = providerId;
            this.key = key;
            this.email = email;
            this.displayName = displayName;
            this.photoUrl = photoUrl;
        }

        /**
         * Provider entries answer only the provider id, display name and photo in this stub,
         * unlike Firebase's UserInfo, which also gives the uid, e-mail, phone number and e-mail
         * verification.
         */
        @NonNull
        @Override
        public String getProviderId() {
            return providerId;
        }

        @Nullable
        @Override
        public String getDisplayName() {
            return displayName;
        }

        @Nullable
        @Override
        public Uri getPhotoUrl() {
            return photoUrl == null ? null : Uri.parse(photoUrl);
        }
    }

    private final FirebaseAuth auth;
    private final String uid;
    private boolean anonymous;
    private String email;
    private String displayName;
    private String photoUrl;
    final List<Provider> providers = new ArrayList<>();

    FirebaseUser(FirebaseAuth auth, String uid, boolean anonymous) {
        this.auth = auth;
        this.uid = uid;
        this.anonymous = anonymous;
    }

    @NonNull
    public String getUid() {
        return uid;
    }

    @Nullable
    public String getEmail() {
        return email;
    }

    @Nullable
    public String getDisplayName() {
        return displayName;
    }

    @Nullable
    public Uri getPhotoUrl() {
        return photoUrl == null ? null : Uri.parse(photoUrl);
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    /** The "firebase" entry for the user itself, then one entry per linked account. */
    @NonNull
    public List<? extends UserInfo> getProviderData() {
        List<UserInfo> out = new ArrayList<>();
        out.add(new Provider("firebase", uid, email, displayName, photoUrl));
        out.addAll(providers);
        return out;
    }

    @NonNull
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        // forceRefresh is ignored, and the result holds no token in this stub, unlike Firebase,
        // which returns a signed ID token and fetches a new one when asked to or when the cached
        // one has expired.
        return Tasks.forResult(new GetTokenResult());
    }

    @NonNull
    public Task<AuthResult> linkWithCredential(@NonNull AuthCredential credential) {
        return auth.link(this, credential);
    }

    /** Deletes this user from the local users; the signed-in user is signed out with it. */
    @NonNull
    public Task<Void> delete() {
        return auth.delete(this);
    }

    /** Links the credential's account; the user stops being anonymous and takes its e-mail, name and photo if unset. */
    void add(AuthCredential credential) {
        providers.removeIf(p -> p.providerId.equals(credential.getProvider()));
        providers.add(new Provider(credential.getProvider(), credential.key, credential.email,
                credential.displayName, credential.photoUrl));
        anonymous = false;
        if (email == null) email = credential.email;
        if (displayName == null) displayName = credential.displayName;
        if (photoUrl == null) photoUrl = credential.photoUrl;
    }

    JSONObject toJson() throws JSONException {
        JSONArray list = new JSONArray();
        for (Provider p : providers) {
            list.put(new JSONObject().put("providerId", p.providerId).put("key", p.key).putOpt("email", p.email)
                    .putOpt("displayName", p.displayName).putOpt("photoUrl", p.photoUrl));
        }
        return new JSONObject().put("uid", uid).put("anonymous", anonymous).putOpt("email", email)
                .putOpt("displayName", displayName).putOpt("photoUrl", photoUrl).put("providers", list);
    }

    static FirebaseUser fromJson(FirebaseAuth auth, JSONObject json) throws JSONException {
        FirebaseUser user = new FirebaseUser(auth, json.getString("uid"), json.optBoolean("anonymous"));
        user.email = opt(json, "email");
        user.displayName = opt(json, "displayName");
        user.photoUrl = opt(json, "photoUrl");
        JSONArray list = json.optJSONArray("providers");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject p = list.getJSONObject(i);
            user.providers.add(new Provider(p.getString("providerId"), p.getString("key"), opt(p, "email"),
                    opt(p, "displayName"), opt(p, "photoUrl")));
        }
        return user;
    }

    private static String opt(JSONObject json, String name) {
        return json.isNull(name) ? null : json.optString(name);
    }
}
