// Stand-in for Cloud Functions for Firebase (not served here): a callable by name; call() runs its local handler
// and completes a real gms Task with the answer or a FirebaseFunctionsException.
package com.google.firebase.functions;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class HttpsCallableReference {
    private final FirebaseFunctions functions;
    private final String name;

    HttpsCallableReference(FirebaseFunctions functions, String name) {
        this.functions = functions;
        this.name = name;
    }

    @NonNull
    public Task<HttpsCallableResult> call(@Nullable Object data) {
        TaskCompletionSource<HttpsCallableResult> source = new TaskCompletionSource<>();
        functions.executor.execute(() -> {
            try {
                source.setResult(new HttpsCallableResult(CallableHandlers.handle(name, data)));
            } catch (FirebaseFunctionsException e) {
                source.setException(e);
            } catch (Exception e) {
                Log.e("FunctionsStandIn", name + " failed", e);
                source.setException(new FirebaseFunctionsException("INTERNAL", FirebaseFunctionsException.Code.INTERNAL, null));
            }
        });
        return source.getTask();
    }

    @NonNull
    public Task<HttpsCallableResult> call() {
        return call(null);
    }
}
