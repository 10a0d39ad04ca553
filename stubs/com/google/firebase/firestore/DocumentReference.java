// Stand-in for Firebase Firestore (not served here): one document of the local document store. Writes are
// applied at once; update() takes dotted field paths and fails with NOT_FOUND on a missing document.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashMap;
import java.util.Map;

public class DocumentReference {
    final FirebaseFirestore firestore;
    final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    @NonNull
    public String getId() {
        return DocumentStore.idOf(path);
    }

    @NonNull
    public Task<DocumentSnapshot> get() {
        return get(Source.DEFAULT);
    }

    @NonNull
    public Task<DocumentSnapshot> get(@NonNull Source source) {
        try {
            return Tasks.forResult(new DocumentSnapshot(firestore, path, firestore.store.read(path, source)));
        } catch (FirebaseFirestoreException e) {
            return Tasks.forException(e);
        }
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Task<Void> set(@NonNull Object data) {
        Map<?, ?> map = asMap(data);
        return write(current -> (Map<String, Object>) DocumentStore.resolve(map, current));
    }

    @NonNull
    public Task<Void> set(@NonNull Object data, @NonNull SetOptions options) {
        Map<?, ?> map = asMap(data);
        // The options are ignored here, so every call merges all given fields, unlike Firebase,
        // where SetOptions.mergeFields limits the write to the named fields.
        return write(current -> DocumentStore.merge(current, map));
    }

    @NonNull
    public Task<Void> update(@NonNull Map<String, Object> data) {
        return write(current -> DocumentStore.update(path, current, data));
    }

    @NonNull
    public Task<Void> update(@NonNull String field, @Nullable Object value, Object... moreFieldsAndValues) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put(field, value);
        // A trailing field with no value is silently dropped in this stub, unlike Firebase, which
        // throws IllegalArgumentException when the field and value arguments do not pair up.
        for (int i = 0; i + 1 < moreFieldsAndValues.length; i += 2) {
            data.put(String.valueOf(moreFieldsAndValues[i]), moreFieldsAndValues[i + 1]);
        }
        return update(data);
    }

    /** Removes the document. */
    @NonNull
    public Task<Void> delete() {
        return write(current -> null);
    }

    @NonNull
    public ListenerRegistration addSnapshotListener(@NonNull EventListener<DocumentSnapshot> listener) {
        return firestore.store.watch(path, null, listener, null);
    }

    private Task<Void> write(DocumentStore.Mutation mutation) {
        try {
            firestore.store.write(path, mutation);
            return Tasks.forResult(null);
        } catch (FirebaseFirestoreException e) {
            return Tasks.forException(e);
        }
    }

    private static Map<?, ?> asMap(Object data) {
        if (!(data instanceof Map)) {
            throw new IllegalArgumentException("Only maps can be stored here, not " + data.getClass().getName());
        }
        return (Map<?, ?>) data;
    }
}
