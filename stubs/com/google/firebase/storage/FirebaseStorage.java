// Stand-in for Firebase Cloud Storage (not served here): objects are files under the app's files dir
// (files/firebase-storage/<path>), and download URLs are their file:// URIs, which Coil and ExoPlayer open.
package com.google.firebase.storage;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.firebase.FirebaseApp;

import java.io.File;

public class FirebaseStorage {
    private static FirebaseStorage instance;

    final File root;

    private FirebaseStorage(File root) {
        this.root = root;
    }

    @NonNull
    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) {
            File root;
            try {
                Context context = FirebaseApp.getInstance().getApplicationContext();
                root = new File(context.getFilesDir(), "firebase-storage");
            } catch (IllegalStateException e) {
                Log.w("StorageStandIn", "FirebaseApp is not initialised: objects go to the temp dir");
                root = new File(System.getProperty("java.io.tmpdir"), "firebase-storage");
            }
            instance = new FirebaseStorage(root);
        }
        return instance;
    }

    @NonNull
    public StorageReference getReference() {
        return new StorageReference(this, "");
    }
}
