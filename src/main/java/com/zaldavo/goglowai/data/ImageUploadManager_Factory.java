/*
 * Dagger factory for ImageUploadManager, which depends on FirebaseStorage, FirebaseFirestore and
 * an AnalyticsManager. Both create overloads end in the constructor, which only stores the three
 * providers. The get method then resolves them and passes the results to newInstance, so every get
 * call produces a separate manager.
 */
package com.zaldavo.goglowai.data;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;

import app.analytics2.AnalyticsManager;

import javax.inject.Provider;

public final class ImageUploadManager_Factory implements dagger.internal.Provider {
   /**
    * None of the three providers is called during construction or create; all lookups happen
    * inside get.
    */
   private final dagger.internal.Provider<FirebaseStorage> storageProvider;
   private final dagger.internal.Provider<FirebaseFirestore> firestoreProvider;
   private final dagger.internal.Provider<AnalyticsManager> analyticsManagerProvider;

   public ImageUploadManager_Factory(dagger.internal.Provider<FirebaseStorage> storageProvider, dagger.internal.Provider<FirebaseFirestore> firestoreProvider, dagger.internal.Provider<AnalyticsManager> analyticsManagerProvider) {
      this.storageProvider = storageProvider;
      this.firestoreProvider = firestoreProvider;
      this.analyticsManagerProvider = analyticsManagerProvider;
   }

   /**
    * Overload taking plain Provider values; each one is passed through Providers.asDaggerProvider before the factory is
    * built.
    */
   public static ImageUploadManager_Factory create(Provider<FirebaseStorage> storageProvider, Provider<FirebaseFirestore> firestoreProvider, Provider<AnalyticsManager> analyticsManagerProvider) {
      return new ImageUploadManager_Factory(dagger.internal.Providers.asDaggerProvider(storageProvider), dagger.internal.Providers.asDaggerProvider(firestoreProvider), dagger.internal.Providers.asDaggerProvider(analyticsManagerProvider));
   }

   /**
    * Builds the manager from values that are already resolved, skipping the providers. Because get
    * also goes through here, both paths share this single construction point.
    */
   public static ImageUploadManager newInstance(FirebaseStorage storage, FirebaseFirestore firestore, AnalyticsManager analyticsManager) {
      return new ImageUploadManager(storage, firestore, analyticsManager);
   }

   /**
    * Keeps the dagger providers as given, without the asDaggerProvider wrapping applied by the
    * plain-Provider overload.
    */
   public static ImageUploadManager_Factory create(dagger.internal.Provider<FirebaseStorage> storageProvider, dagger.internal.Provider<FirebaseFirestore> firestoreProvider, dagger.internal.Provider<AnalyticsManager> analyticsManagerProvider) {
      return new ImageUploadManager_Factory(storageProvider, firestoreProvider, analyticsManagerProvider);
   }

   @Override
   public ImageUploadManager get() {
      // Java evaluates arguments left to right, so storage is resolved first; if one provider
      // throws, the lookups after it never run and no manager is built.
      return newInstance(this.storageProvider.get(), this.firestoreProvider.get(), this.analyticsManagerProvider.get());
   }
}
