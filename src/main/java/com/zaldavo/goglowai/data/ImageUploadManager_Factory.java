package com.zaldavo.goglowai.data;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;

import app.analytics2.AnalyticsManager;
import g8.d_2;
import g8.e_2;

import javax.inject.Provider;

public final class ImageUploadManager_Factory implements d_2 {
   private final d_2<FirebaseStorage> storageProvider;
   private final d_2<FirebaseFirestore> firestoreProvider;
   private final d_2<AnalyticsManager> analyticsManagerProvider;

   public ImageUploadManager_Factory(d_2<FirebaseStorage> storageProvider, d_2<FirebaseFirestore> firestoreProvider, d_2<AnalyticsManager> analyticsManagerProvider) {
      this.storageProvider = storageProvider;
      this.firestoreProvider = firestoreProvider;
      this.analyticsManagerProvider = analyticsManagerProvider;
   }

   /**
    * Overload taking plain Provider values; each one is passed through e_2.a before the factory is
    * built.
    */
   public static ImageUploadManager_Factory create(Provider<FirebaseStorage> storageProvider, Provider<FirebaseFirestore> firestoreProvider, Provider<AnalyticsManager> analyticsManagerProvider) {
      return new ImageUploadManager_Factory(e_2.a(storageProvider), e_2.a(firestoreProvider), e_2.a(analyticsManagerProvider));
   }

   public static ImageUploadManager newInstance(FirebaseStorage storage, FirebaseFirestore firestore, AnalyticsManager analyticsManager) {
      return new ImageUploadManager(storage, firestore, analyticsManager);
   }

   /**
    * Overload for arguments already of type d_2; they are stored exactly as given.
    */
   public static ImageUploadManager_Factory create(d_2<FirebaseStorage> storageProvider, d_2<FirebaseFirestore> firestoreProvider, d_2<AnalyticsManager> analyticsManagerProvider) {
      return new ImageUploadManager_Factory(storageProvider, firestoreProvider, analyticsManagerProvider);
   }

   @Override
   public ImageUploadManager get() {
      // Each get fetches all three dependencies and builds a new ImageUploadManager; the argument
      // order must stay storage, firestore, analytics to match the constructor.
      return newInstance(this.storageProvider.get(), this.firestoreProvider.get(), this.analyticsManagerProvider.get());
   }
}
