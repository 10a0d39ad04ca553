// Stand-in for Firebase Cloud Storage (not served here): an upload to the local storage folder, a real gms Task
// (kotlinx await() works) that is finished when putBytes/putStream return. Every Task method is answered by the
// finished inner task.
package com.google.firebase.storage;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Executor;

/**
 * Firebase's UploadTask can be paused, resumed, cancelled and given progress listeners; this one
 * has none of these, and because only finish completes the inner task, isCanceled is never true.
 */
public class UploadTask extends Task<UploadTask.TaskSnapshot> {
    /**
     * This snapshot gives only its task, while Firebase's also reports bytes transferred, total
     * bytes, the stored metadata and the upload session.
     */
    public class TaskSnapshot {
        @NonNull
        public UploadTask getTask() {
            return UploadTask.this;
        }
    }

    private final TaskCompletionSource<TaskSnapshot> source = new TaskCompletionSource<>();
    private final Task<TaskSnapshot> inner = source.getTask();

    UploadTask() {
    }

    void finish(Exception error) {
        if (error == null) source.setResult(new TaskSnapshot());
        else source.setException(error);
    }

    @Override public boolean isComplete() { return inner.isComplete(); }
    @Override public boolean isSuccessful() { return inner.isSuccessful(); }
    @Override public boolean isCanceled() { return inner.isCanceled(); }
    @Override public TaskSnapshot getResult() { return inner.getResult(); }
    @Override public <X extends Throwable> TaskSnapshot getResult(@NonNull Class<X> type) throws X { return inner.getResult(type); }
    @Nullable @Override public Exception getException() { return inner.getException(); }

    /**
     * These return this typed as a plain Task, where Firebase's StorageTask returns itself as a
     * StorageTask, so a chained call loses the upload type.
     */
    @NonNull @Override public Task<TaskSnapshot> addOnSuccessListener(@NonNull OnSuccessListener<? super TaskSnapshot> l) { inner.addOnSuccessListener(l); return this; }
    @NonNull @Override public Task<TaskSnapshot> addOnSuccessListener(@NonNull Executor e, @NonNull OnSuccessListener<? super TaskSnapshot> l) { inner.addOnSuccessListener(e, l); return this; }
    @NonNull @Override public Task<TaskSnapshot> addOnSuccessListener(@NonNull Activity a, @NonNull OnSuccessListener<? super TaskSnapshot> l) { inner.addOnSuccessListener(a, l); return this; }
    @NonNull @Override public Task<TaskSnapshot> addOnFailureListener(@NonNull OnFailureListener l) { inner.addOnFailureListener(l); return this; }
    @NonNull @Override public Task<TaskSnapshot> addOnFailureListener(@NonNull Executor e, @NonNull OnFailureListener l) { inner.addOnFailureListener(e, l); return this; }
    @NonNull @Override public Task<TaskSnapshot> addOnFailureListener(@NonNull Activity a, @NonNull OnFailureListener l) { inner.addOnFailureListener(a, l); return this; }
    @NonNull @Override public Task<TaskSnapshot> addOnCompleteListener(@NonNull OnCompleteListener<TaskSnapshot> l) { inner.addOnCompleteListener(l); return this; }
    @NonNull @Override public Task<TaskSnapshot> addOnCompleteListener(@NonNull Executor e, @NonNull OnCompleteListener<TaskSnapshot> l) { inner.addOnCompleteListener(e, l); return this; }
    @NonNull @Override public Task<TaskSnapshot> addOnCompleteListener(@NonNull Activity a, @NonNull OnCompleteListener<TaskSnapshot> l) { inner.addOnCompleteListener(a, l); return this; }
    @NonNull @Override public Task<TaskSnapshot> addOnCanceledListener(@NonNull OnCanceledListener l) { inner.addOnCanceledListener(l); return this; }
    @NonNull @Override public Task<TaskSnapshot> addOnCanceledListener(@NonNull Executor e, @NonNull OnCanceledListener l) { inner.addOnCanceledListener(e, l); return this; }
    @NonNull @Override public Task<TaskSnapshot> addOnCanceledListener(@NonNull Activity a, @NonNull OnCanceledListener l) { inner.addOnCanceledListener(a, l); return this; }
    @NonNull @Override public <R> Task<R> continueWith(@NonNull Continuation<TaskSnapshot, R> c) { return inner.continueWith(c); }
    @NonNull @Override public <R> Task<R> continueWith(@NonNull Executor e, @NonNull Continuation<TaskSnapshot, R> c) { return inner.continueWith(e, c); }
    @NonNull @Override public <R> Task<R> continueWithTask(@NonNull Continuation<TaskSnapshot, Task<R>> c) { return inner.continueWithTask(c); }
    @NonNull @Override public <R> Task<R> continueWithTask(@NonNull Executor e, @NonNull Continuation<TaskSnapshot, Task<R>> c) { return inner.continueWithTask(e, c); }
    @NonNull @Override public <R> Task<R> onSuccessTask(@NonNull SuccessContinuation<TaskSnapshot, R> c) { return inner.onSuccessTask(c); }
    @NonNull @Override public <R> Task<R> onSuccessTask(@NonNull Executor e, @NonNull SuccessContinuation<TaskSnapshot, R> c) { return inner.onSuccessTask(e, c); }
}
