package com.zaldavo.goglowai.data;

import com.google.firebase.firestore.FirebaseFirestore;

import di.DependencyProvider;
import di.ProviderFactories;

import javax.inject.Provider;

/**
 * Each get() returns a new SensitiveWordRepository. Whether the FirebaseFirestore instance is
 * shared depends on the provider passed in.
 */
public final class SensitiveWordRepository_Factory implements DependencyProvider {
  private final DependencyProvider<FirebaseFirestore> firestoreProvider;

  public SensitiveWordRepository_Factory(DependencyProvider<FirebaseFirestore> firestoreProvider) {
    this.firestoreProvider = firestoreProvider;
  }

  @Override
  public SensitiveWordRepository get() {
    return newInstance(firestoreProvider.get());
  }

  /**
   * Overload for javax.inject providers, which are wrapped before storage.
   */
  public static SensitiveWordRepository_Factory create(
      Provider<FirebaseFirestore> firestoreProvider) {
    return new SensitiveWordRepository_Factory(ProviderFactories.asDependencyProvider(firestoreProvider));
  }

  /**
   * Direct construction for callers that already hold a FirebaseFirestore.
   */
  public static SensitiveWordRepository newInstance(FirebaseFirestore firestore) {
    return new SensitiveWordRepository(firestore);
  }

  public static SensitiveWordRepository_Factory create(
      DependencyProvider<FirebaseFirestore> firestoreProvider) {
    return new SensitiveWordRepository_Factory(firestoreProvider);
  }
}
