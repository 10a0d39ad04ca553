// Stand-in for Firebase Authentication (not served here): a sign-in service can't be had, so this plain stand-in
// keeps its users and the signed-in user locally (files/firebase-auth-standin.json). Anonymous, credential
// (Google ID token, e-mail link) and e-mail-link sign-in, linking with the collision error, sign-out, deleting a
// user and auth-state listeners work on that local list. No mail is sent: the e-mail sign-in link is written to the log.
package com.google.firebase.auth;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FirebaseAuth {
    public interface AuthStateListener {
        void onAuthStateChanged(@NonNull FirebaseAuth auth);
    }

    private static final String TAG = "AuthStandIn";
    private static final SecureRandom RANDOM = new SecureRandom();
    /** The project's link domain, where its e-mail sign-in links open (the app's manifest takes it). */
    private static final String LINK_DOMAIN = "https://app-links.example/__/auth/action";
    private static FirebaseAuth instance;

    private final File file;
    private final Map<String, FirebaseUser> users = new LinkedHashMap<>();
    /** E-mail (lower case) to the code of the last sign-in link sent to it. */
    private final Map<String, String> pendingLinks = new HashMap<>();
    private FirebaseUser current;
    private final List<AuthStateListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Auth-state listeners run on this one background thread here, whereas Firebase Authentication
     * calls them on the main thread.
     */
    private final ExecutorService events = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "auth-standin-events");
        thread.setDaemon(true);
        return thread;
    });

    private FirebaseAuth(File file) {
        this.file = file;
        if (file != null && file.exists()) {
            try {
                load(new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)));
            } catch (IOException | JSONException e) {
                Log.e(TAG, "could not read the local users", e);
            }
        }
    }

    /**
     * Without an initialised FirebaseApp the real getInstance throws; this one carries on with no
     * file, so nothing is persisted.
     */
    @NonNull
    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            File file = null;
            try {
                Context context = FirebaseApp.getInstance().getApplicationContext();
                file = new File(context.getFilesDir(), "firebase-auth-standin.json");
            } catch (IllegalStateException e) {
                Log.w(TAG, "FirebaseApp is not initialised: users are kept in memory only");
            }
            instance = new FirebaseAuth(file);
        }
        return instance;
    }

    @Nullable
    public synchronized FirebaseUser getCurrentUser() {
        return current;
    }

    /** The listener is called once with the current state, then after every sign-in and sign-out. */
    public void addAuthStateListener(@NonNull AuthStateListener listener) {
        listeners.add(listener);
        events.execute(() -> {
            if (listeners.contains(listener)) listener.onAuthStateChanged(this);
        });
    }

    public void removeAuthStateListener(@NonNull AuthStateListener listener) {
        listeners.remove(listener);
    }

    public void signOut() {
        synchronized (this) {
            current = null;
            save();
        }
        notifyListeners();
    }

    /** Keeps a signed-in anonymous user; otherwise starts a new anonymous user. */
    @NonNull
    public Task<AuthResult> signInAnonymously() {
        FirebaseUser user;
        synchronized (this) {
            if (current == null || !current.isAnonymous()) {
                current = new FirebaseUser(this, newId(28), true);
                users.put(current.getUid(), current);
            }
            user = current;
            save();
        }
        notifyListeners();
        return Tasks.forResult(new AuthResult(user));
    }

    /** Signs in the user that holds the credential's account, or a new user holding it. */
    @NonNull
    public Task<AuthResult> signInWithCredential(@NonNull AuthCredential credential) {
        FirebaseUser user;
        synchronized (this) {
            try {
                verify(credential);
            } catch (FirebaseException e) {
                return Tasks.forException(e);
            }
            user = owner(credential);
            if (user == null) {
                user = new FirebaseUser(this, newId(28), false);
                users.put(user.getUid(), user);
                user.add(credential);
            }
            consume(credential);
            current = user;
            save();
        }
        notifyListeners();
        return Tasks.forResult(new AuthResult(user));
    }

    @NonNull
    public Task<AuthResult> signInWithEmailLink(@NonNull String email, @NonNull String link) {
        return signInWithCredential(EmailAuthProvider.getCredentialWithLink(email, link));
    }

    public boolean isSignInWithEmailLink(@NonNull String link) {
        try {
            Uri uri = Uri.parse(link);
            String code = uri.getQueryParameter("oobCode");
            return "signIn".equals(uri.getQueryParameter("mode")) && code != null && !code.isEmpty();
        } catch (UnsupportedOperationException e) {
            return false;
        }
    }

    /** Makes a one-time sign-in link for the address; with no mail service here it is written to the log. */
    @NonNull
    public Task<Void> sendSignInLinkToEmail(@NonNull String email, @NonNull ActionCodeSettings settings) {
        if (!settings.handleCodeInApp || settings.url == null) {
            return Tasks.forException(new FirebaseException("handleCodeInApp and a continue URL are required"));
        }
        String code = newId(32);
        synchronized (this) {
            pendingLinks.put(email.toLowerCase(Locale.ROOT), code);
            save();
        }
        // As the project's e-mail links do, the link opens on the project's link domain and carries the continue URL.
        String link = Uri.parse(LINK_DOMAIN).buildUpon().appendQueryParameter("mode", "signIn")
                .appendQueryParameter("oobCode", code).appendQueryParameter("continueUrl", settings.url).build().toString();
        Log.i(TAG, "sign-in link for " + email + ": " + link);
        return Tasks.forResult(null);
    }

    /** The provider ids ("google.com", "password") of the accounts that use this e-mail address. */
    @NonNull
    public synchronized Task<SignInMethodQueryResult> fetchSignInMethodsForEmail(@NonNull String email) {
        List<String> methods = new ArrayList<>();
        for (FirebaseUser user : users.values()) {
            for (FirebaseUser.Provider provider : user.providers) {
                if (email.equalsIgnoreCase(provider.email) && !methods.contains(provider.providerId)) {
                    methods.add(provider.providerId);
                }
            }
        }
        return Tasks.forResult(new SignInMethodQueryResult(methods));
    }

    synchronized Task<AuthResult> link(FirebaseUser user, AuthCredential credential) {
        try {
            verify(credential);
        } catch (FirebaseException e) {
            return Tasks.forException(e);
        }
        FirebaseUser owner = owner(credential);
        if (owner != null && owner != user) {
            return Tasks.forException(new FirebaseAuthUserCollisionException(credential.email,
                    "This credential is already associated with a different user account."));
        }
        consume(credential);
        user.add(credential);
        save();
        return Tasks.forResult(new AuthResult(user));
    }

    /**
     * The user is removed at once, with none of the recent-sign-in check that Firebase applies
     * before deleting an account.
     */
    Task<Void> delete(FirebaseUser user) {
        synchronized (this) {
            users.remove(user.getUid());
            if (current == user) current = null;
            save();
        }
        notifyListeners();
        return Tasks.forResult(null);
    }

    /** An e-mail-link credential needs the code of the last link sent to that address. */
    private void verify(AuthCredential credential) throws FirebaseException {
        // Only e-mail-link credentials are checked; a Google credential is accepted as it is,
        // while Firebase verifies its ID token on the server.
        if (credential.link == null) return;
        String code = Uri.parse(credential.link).getQueryParameter("oobCode");
        // A stored code stays valid until it is used or a newer link replaces it; Firebase's
        // action codes also expire.
        String expected = pendingLinks.get(credential.key);
        if (code == null || !code.equals(expected)) {
            throw new FirebaseException("The action code is invalid. This can happen if the code is malformed, expired, or has already been used.");
        }
    }

    private void consume(AuthCredential credential) {
        if (credential.link != null) pendingLinks.remove(credential.key);
    }

    private FirebaseUser owner(AuthCredential credential) {
        for (FirebaseUser user : users.values()) {
            for (FirebaseUser.Provider provider : user.providers) {
                if (provider.providerId.equals(credential.getProvider()) && provider.key.equals(credential.key)) return user;
            }
        }
        return null;
    }

    private void notifyListeners() {
        for (AuthStateListener listener : listeners) {
            events.execute(() -> {
                if (listeners.contains(listener)) listener.onAuthStateChanged(this);
            });
        }
    }

    static String newId(int length) {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < length; i++) id.append(chars.charAt(RANDOM.nextInt(chars.length())));
        return id.toString();
    }

    // ---- persistence ----

    private void load(JSONObject root) throws JSONException {
        JSONArray list = root.optJSONArray("users");
        for (int i = 0; list != null && i < list.length(); i++) {
            FirebaseUser user = FirebaseUser.fromJson(this, list.getJSONObject(i));
            users.put(user.getUid(), user);
        }
        JSONObject links = root.optJSONObject("links");
        for (Iterator<String> k = links == null ? null : links.keys(); k != null && k.hasNext(); ) {
            String email = k.next();
            pendingLinks.put(email, links.getString(email));
        }
        current = users.get(root.optString("current"));
    }

    void save() {
        if (file == null) return;
        try {
            JSONArray list = new JSONArray();
            for (FirebaseUser user : users.values()) list.put(user.toJson());
            JSONObject root = new JSONObject().put("users", list).put("links", new JSONObject(pendingLinks))
                    .put("current", current == null ? "" : current.getUid());
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(root.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (IOException | JSONException e) {
            Log.e(TAG, "could not save the local users", e);
        }
    }
}
