// Stand-in for Firebase Performance Monitoring (not served here): nothing is measured, so instrument() hands the
// connection back unchanged.
package com.google.firebase.perf.network;

import androidx.annotation.NonNull;

public class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() {
    }

    @NonNull
    public static Object instrument(@NonNull Object connection) {
        return connection;
    }
}
