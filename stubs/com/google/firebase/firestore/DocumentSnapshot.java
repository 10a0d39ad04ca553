// Stand-in for Firebase Firestore (not served here): a document read from the local document store. Server
// timestamps are resolved when written, so ESTIMATE gives the stored value.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.Timestamp;

import java.util.Map;

public class DocumentSnapshot {
    public enum ServerTimestampBehavior { ESTIMATE }

    private final FirebaseFirestore firestore;
    private final String path;
    private final Map<String, Object> data;

    DocumentSnapshot(FirebaseFirestore firestore, String path, Map<String, Object> data) {
        this.firestore = firestore;
        this.path = path;
        this.data = data;
    }

    @NonNull
    public String getId() {
        return DocumentStore.idOf(path);
    }

    @NonNull
    public DocumentReference getReference() {
        return new DocumentReference(firestore, path);
    }

    public boolean exists() {
        return data != null;
    }

    @Nullable
    public Map<String, Object> getData() {
        return DocumentStore.copyMap(data);
    }

    /** The value at a dotted field path, or null when the document or the field is missing. */
    @Nullable
    public Object get(@NonNull String field) {
        if (data == null) return null;
        Object value = DocumentStore.field(data, getId(), field);
        return value == DocumentStore.MISSING ? null : DocumentStore.copy(value);
    }

    @Nullable
    public String getString(@NonNull String field) {
        return (String) get(field);
    }

    @Nullable
    public Long getLong(@NonNull String field) {
        Number value = (Number) get(field);
        return value == null ? null : value.longValue();
    }

    @Nullable
    public Boolean getBoolean(@NonNull String field) {
        return (Boolean) get(field);
    }

    @Nullable
    public Timestamp getTimestamp(@NonNull String field) {
        return (Timestamp) get(field);
    }

    @Nullable
    public Timestamp getTimestamp(@NonNull String field, @NonNull ServerTimestampBehavior behavior) {
        return getTimestamp(field);
    }
}
