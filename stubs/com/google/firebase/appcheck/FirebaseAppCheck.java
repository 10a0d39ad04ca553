// Stand-in for Firebase App Check (not served here): with no attestation service, an installed provider factory
// is enough to get a token; without one the token request fails, as App Check does.
package com.google.firebase.appcheck;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

public class FirebaseAppCheck {
    private static FirebaseAppCheck instance;

    private AppCheckProviderFactory factory;

    private FirebaseAppCheck() {
    }

    @NonNull
    public static synchronized FirebaseAppCheck getInstance() {
        if (instance == null) instance = new FirebaseAppCheck();
        return instance;
    }

    public synchronized void installAppCheckProviderFactory(@NonNull AppCheckProviderFactory factory) {
        this.factory = factory;
    }

    @NonNull
    public synchronized Task<AppCheckToken> getAppCheckToken(boolean forceRefresh) {
        if (factory == null) return Tasks.forException(new FirebaseException("No AppCheckProvider installed."));
        return Tasks.forResult(new AppCheckToken());
    }
}
