// Stand-in for Firebase Firestore (not served here): where a read is answered from. CACHE sees only documents
// this client has already read or written; DEFAULT and SERVER see the whole local store.
package com.google.firebase.firestore;

public enum Source { DEFAULT, SERVER, CACHE }
