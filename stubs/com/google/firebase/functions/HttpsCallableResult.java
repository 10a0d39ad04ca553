// Stand-in for Cloud Functions for Firebase (not served here): the answer of a local callable handler.
package com.google.firebase.functions;

import androidx.annotation.Nullable;

public class HttpsCallableResult {
    @Nullable
    public final Object data;

    HttpsCallableResult(@Nullable Object data) {
        this.data = data;
    }
}
