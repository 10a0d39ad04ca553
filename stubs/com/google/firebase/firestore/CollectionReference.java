// Stand-in for Firebase Firestore (not served here): a collection of the local document store.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;

public class CollectionReference extends Query {
    private static final String ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    CollectionReference(FirebaseFirestore firestore, String path) {
        super(firestore, path);
    }

    @NonNull
    public DocumentReference document(@NonNull String documentPath) {
        return new DocumentReference(firestore, collectionPath + "/" + documentPath);
    }

    /** Stores the data under a new 20-character id. */
    @NonNull
    public Task<DocumentReference> add(@NonNull Object data) {
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < 20; i++) id.append(ID_CHARS.charAt(RANDOM.nextInt(ID_CHARS.length())));
        DocumentReference reference = document(id.toString());
        // The write happens here and now, so the task is already complete, unlike Firebase, which
        // completes it only once the backend commits the write.
        Task<Void> written = reference.set(data);
        return written.isSuccessful() ? Tasks.forResult(reference) : Tasks.forException(written.getException());
    }
}
