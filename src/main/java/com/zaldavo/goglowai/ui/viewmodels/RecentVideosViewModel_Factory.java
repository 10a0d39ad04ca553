/*
 * Creates RecentVideosViewModel for Dagger from an AuthRepository provider and a FirebaseFirestore
 * provider. get() resolves both, auth first, and hands them to newInstance, which calls the
 * constructor, so every get() yields a new view model. The create() overload taking javax.inject
 * providers wraps each with Providers.asDaggerProvider; the other overload stores them unchanged.
 */
package com.zaldavo.goglowai.ui.viewmodels;

import com.google.firebase.firestore.FirebaseFirestore;
import com.zaldavo.goglowai.auth.AuthRepository;

import dagger.internal.Providers;

import javax.inject.Provider;

public final class RecentVideosViewModel_Factory implements dagger.internal.Provider<RecentVideosViewModel> {
  /**
   * Providers are kept instead of instances, so resolution waits until get().
   */
  private final dagger.internal.Provider<AuthRepository> authRepositoryProvider;

  private final dagger.internal.Provider<FirebaseFirestore> firestoreProvider;

  public RecentVideosViewModel_Factory(dagger.internal.Provider<AuthRepository> authRepositoryProvider,
      dagger.internal.Provider<FirebaseFirestore> firestoreProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.firestoreProvider = firestoreProvider;
  }

  @Override
  public RecentVideosViewModel get() {
    // If the auth provider throws, the Firestore provider is never queried.
    return newInstance(authRepositoryProvider.get(), firestoreProvider.get());
  }

  public static RecentVideosViewModel_Factory create(
      Provider<AuthRepository> authRepositoryProvider,
      Provider<FirebaseFirestore> firestoreProvider) {
    return new RecentVideosViewModel_Factory(Providers.asDaggerProvider(authRepositoryProvider),
        Providers.asDaggerProvider(firestoreProvider));
  }

  public static RecentVideosViewModel newInstance(AuthRepository authRepository,
      FirebaseFirestore firestore) {
    // Ignores the stored providers, so it works with dependencies already in hand.
    return new RecentVideosViewModel(authRepository, firestore);
  }

  public static RecentVideosViewModel_Factory create(
      dagger.internal.Provider<AuthRepository> authRepositoryProvider,
      dagger.internal.Provider<FirebaseFirestore> firestoreProvider) {
    return new RecentVideosViewModel_Factory(authRepositoryProvider, firestoreProvider);
  }
}
