package com.zaldavo.goglowai.ui.viewmodels;

import com.google.firebase.firestore.FirebaseFirestore;
import com.zaldavo.goglowai.auth.AuthRepository;

import inject.DependencyProvider;
import inject.DependencyProviders;

import javax.inject.Provider;

/**
 * Creates RecentVideosViewModel from an AuthRepository and a FirebaseFirestore; both stay
 * unresolved until get() runs.
 */
public final class RecentVideosViewModel_Factory implements DependencyProvider<RecentVideosViewModel> {
  private final DependencyProvider<AuthRepository> authRepositoryProvider;

  private final DependencyProvider<FirebaseFirestore> firestoreProvider;

  public RecentVideosViewModel_Factory(DependencyProvider<AuthRepository> authRepositoryProvider,
      DependencyProvider<FirebaseFirestore> firestoreProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.firestoreProvider = firestoreProvider;
  }

  @Override
  public RecentVideosViewModel get() {
    // Each call builds a new view model, resolving the auth repository before Firestore.
    return newInstance(authRepositoryProvider.get(), firestoreProvider.get());
  }

  /**
   * Overload for javax.inject providers; it wraps both before using the same constructor.
   */
  public static RecentVideosViewModel_Factory create(
      Provider<AuthRepository> authRepositoryProvider,
      Provider<FirebaseFirestore> firestoreProvider) {
    return new RecentVideosViewModel_Factory(DependencyProviders.asDependencyProvider(authRepositoryProvider),
        DependencyProviders.asDependencyProvider(firestoreProvider));
  }

  /**
   * Builds directly from resolved values, without providers.
   */
  public static RecentVideosViewModel newInstance(AuthRepository authRepository,
      FirebaseFirestore firestore) {
    return new RecentVideosViewModel(authRepository, firestore);
  }

  public static RecentVideosViewModel_Factory create(
      DependencyProvider<AuthRepository> authRepositoryProvider,
      DependencyProvider<FirebaseFirestore> firestoreProvider) {
    return new RecentVideosViewModel_Factory(authRepositoryProvider, firestoreProvider);
  }
}
