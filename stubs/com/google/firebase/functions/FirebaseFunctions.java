// Stand-in for Cloud Functions for Firebase (not served here): the callables the app names run locally in
// CallableHandlers, one call at a time on a background thread, against the local Firestore stand-in.
package com.google.firebase.functions;

import androidx.annotation.NonNull;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FirebaseFunctions {
    private static FirebaseFunctions instance;

    final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "functions-standin");
        thread.setDaemon(true);
        return thread;
    });

    private FirebaseFunctions() {
    }

    @NonNull
    public static synchronized FirebaseFunctions getInstance() {
        if (instance == null) instance = new FirebaseFunctions();
        return instance;
    }

    @NonNull
    public HttpsCallableReference getHttpsCallable(@NonNull String name) {
        return new HttpsCallableReference(this, name);
    }
}
