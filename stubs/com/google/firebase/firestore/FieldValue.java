// Stand-in for Firebase Firestore (not served here): write sentinels, applied by the local document store to
// the field's stored value when the write happens.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;

import com.google.firebase.Timestamp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class FieldValue {
    private enum Kind { SERVER_TIMESTAMP, INCREMENT, ARRAY_UNION, ARRAY_REMOVE }

    private final Kind kind;
    private final long amount;
    private final List<Object> elements;

    private FieldValue(Kind kind, long amount, Object[] elements) {
        this.kind = kind;
        this.amount = amount;
        this.elements = elements == null ? null : Arrays.asList(elements);
    }

    @NonNull
    public static FieldValue serverTimestamp() {
        return new FieldValue(Kind.SERVER_TIMESTAMP, 0, null);
    }

    @NonNull
    public static FieldValue increment(long l) {
        return new FieldValue(Kind.INCREMENT, l, null);
    }

    @NonNull
    public static FieldValue arrayUnion(@NonNull Object... elements) {
        return new FieldValue(Kind.ARRAY_UNION, 0, elements);
    }

    @NonNull
    public static FieldValue arrayRemove(@NonNull Object... elements) {
        return new FieldValue(Kind.ARRAY_REMOVE, 0, elements);
    }

    /** The value to store, given the field's current value (null when absent). */
    Object applyTo(Object current) {
        switch (kind) {
            case SERVER_TIMESTAMP:
                // The stored time is the device clock at the moment this local store applies the
                // write, whereas Firestore fills in the backend's own time when the write reaches
                // the server.
                return Timestamp.now();
            case INCREMENT:
                if (current instanceof Double) return (Double) current + amount;
                return (current instanceof Long ? (Long) current : 0L) + amount;
            default:
                List<Object> list = current instanceof List ? new ArrayList<>((List<?>) current) : new ArrayList<>();
                for (Object element : elements) {
                    Object value = DocumentStore.resolve(element, null);
                    if (kind == Kind.ARRAY_REMOVE) {
                        while (list.remove(value)) { /* every occurrence */ }
                    } else if (!list.contains(value)) {
                        list.add(value);
                    }
                }
                return list;
        }
    }
}
