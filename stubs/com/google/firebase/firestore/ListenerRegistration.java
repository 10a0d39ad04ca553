// Stand-in for Firebase Firestore (not served here): stops a snapshot listener of the local document store.
package com.google.firebase.firestore;

public interface ListenerRegistration {
    void remove();
}
