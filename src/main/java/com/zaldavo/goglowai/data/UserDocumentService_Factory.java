/*
 * Supplies UserDocumentService instances for Dagger from a FirebaseFirestore and an Android
 * Context, each kept behind a provider. Every get() reads both providers and passes them to
 * newInstance, the one place the constructor is called, so the two create overloads differ only in
 * whether javax.inject providers are wrapped first.
 */
package com.zaldavo.goglowai.data;

import android.content.Context;

import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Providers;

import javax.inject.Provider;

public final class UserDocumentService_Factory implements dagger.internal.Provider {
  private final dagger.internal.Provider<FirebaseFirestore> firestoreProvider;

  private final dagger.internal.Provider<Context> contextProvider;

  public UserDocumentService_Factory(dagger.internal.Provider<FirebaseFirestore> firestoreProvider,
      dagger.internal.Provider<Context> contextProvider) {
    this.firestoreProvider = firestoreProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public UserDocumentService get() {
    // Firestore comes before Context, matching the constructor; their types differ, so a swap
    // would not compile.
    return newInstance(firestoreProvider.get(), contextProvider.get());
  }

  /**
   * Wraps both javax.inject providers so they fit the dagger.internal.Provider fields.
   */
  public static UserDocumentService_Factory create(Provider<FirebaseFirestore> firestoreProvider,
      Provider<Context> contextProvider) {
    return new UserDocumentService_Factory(Providers.asDaggerProvider(firestoreProvider),
        Providers.asDaggerProvider(contextProvider));
  }

  public static UserDocumentService newInstance(FirebaseFirestore firestore, Context context) {
    return new UserDocumentService(firestore, context);
  }

  /**
   * Stores the dagger.internal providers as given.
   */
  public static UserDocumentService_Factory create(dagger.internal.Provider<FirebaseFirestore> firestoreProvider,
      dagger.internal.Provider<Context> contextProvider) {
    return new UserDocumentService_Factory(firestoreProvider, contextProvider);
  }
}
