// Stand-in for Firebase Cloud Storage (not served here): a path under the local storage folder. Uploads are
// written at once; the download URL is the file's file:// URI.
package com.google.firebase.storage;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StorageReference {
    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    @NonNull
    public StorageReference child(@NonNull String pathString) {
        String joined = (path + "/" + pathString).replaceAll("/+", "/").replaceAll("^/|/$", "");
        return new StorageReference(storage, joined);
    }

    @NonNull
    public UploadTask putBytes(@NonNull byte[] bytes) {
        return putStream(new ByteArrayInputStream(bytes), null);
    }

    @NonNull
    public UploadTask putStream(@NonNull InputStream stream, @NonNull StorageMetadata metadata) {
        UploadTask task = new UploadTask();
        File file = file();
        try {
            if (path.isEmpty() || path.contains("..")) throw new IOException("Invalid object path: '" + path + "'");
            file.getParentFile().mkdirs();
            File tmp = new File(file.getPath() + ".part");
            try (OutputStream out = new FileOutputStream(tmp)) {
                byte[] buffer = new byte[64 * 1024];
                for (int n; (n = stream.read(buffer)) > 0; ) out.write(buffer, 0, n);
            }
            if (!tmp.renameTo(file)) throw new IOException("Could not store " + path);
            task.finish(null);
        } catch (IOException e) {
            // Upload errors are likewise a plain FirebaseException, not Firebase's
            // StorageException.
            task.finish(new FirebaseException("Upload failed: " + e.getMessage(), e));
        }
        return task;
    }

    @NonNull
    public Task<Uri> getDownloadUrl() {
        File file = file();
        // A missing object fails with a plain FirebaseException, where Firebase gives a
        // StorageException with an object-not-found error code.
        if (!file.isFile()) return Tasks.forException(new FirebaseException("Object does not exist at location: " + path));
        return Tasks.forResult(Uri.fromFile(file));
    }

    private File file() {
        return new File(storage.root, path);
    }
}
