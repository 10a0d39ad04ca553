/*
 * Supplies SensitiveWordRepository instances for Dagger: get() obtains a FirebaseFirestore from
 * the stored provider and passes it to newInstance, the single place the constructor is called.
 * Two create overloads exist so callers holding either javax.inject or dagger.internal providers
 * can build the factory.
 */
package com.zaldavo.goglowai.data;

import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Providers;

import javax.inject.Provider;

public final class SensitiveWordRepository_Factory implements dagger.internal.Provider {
  private final dagger.internal.Provider<FirebaseFirestore> firestoreProvider;

  public SensitiveWordRepository_Factory(dagger.internal.Provider<FirebaseFirestore> firestoreProvider) {
    this.firestoreProvider = firestoreProvider;
  }

  @Override
  public SensitiveWordRepository get() {
    // Firestore is fetched per call, so each repository gets whatever the provider returns at that
    // moment.
    return newInstance(firestoreProvider.get());
  }

  public static SensitiveWordRepository_Factory create(
      Provider<FirebaseFirestore> firestoreProvider) {
    return new SensitiveWordRepository_Factory(Providers.asDaggerProvider(firestoreProvider));
  }

  public static SensitiveWordRepository newInstance(FirebaseFirestore firestore) {
    return new SensitiveWordRepository(firestore);
  }

  public static SensitiveWordRepository_Factory create(
      dagger.internal.Provider<FirebaseFirestore> firestoreProvider) {
    return new SensitiveWordRepository_Factory(firestoreProvider);
  }
}
