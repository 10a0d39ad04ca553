// Stand-in for Firebase Firestore (not served here): a local document store (see DocumentStore) with the entry
// points the app calls.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;

public class FirebaseFirestore {
    private static FirebaseFirestore instance;

    final DocumentStore store;

    private FirebaseFirestore() {
        store = new DocumentStore(this);
    }

    @NonNull
    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) instance = new FirebaseFirestore();
        return instance;
    }

    @NonNull
    public CollectionReference collection(@NonNull String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }
}
