package com.zaldavo.goglowai.ui.viewmodels;

import com.google.firebase.firestore.FirebaseFirestore;
import com.zaldavo.goglowai.auth.AuthRepository;

import inject.DependencyProvider;
import inject.DependencyProviders;

import javax.inject.Provider;

/**
 * Creates RecentPhotosViewModel from an AuthRepository and a FirebaseFirestore; both stay
 * unresolved until get() runs.
 */
public final class RecentPhotosViewModel_Factory implements DependencyProvider<RecentPhotosViewModel> {
  private final DependencyProvider<AuthRepository> authRepositoryProvider;

  private final DependencyProvider<FirebaseFirestore> firestoreProvider;

  public RecentPhotosViewModel_Factory(DependencyProvider<AuthRepository> authRepositoryProvider,
      DependencyProvider<FirebaseFirestore> firestoreProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.firestoreProvider = firestoreProvider;
  }

  @Override
  public RecentPhotosViewModel get() {
    // Each call builds a new view model, resolving the auth repository before Firestore.
    return newInstance(authRepositoryProvider.get(), firestoreProvider.get());
  }

  /**
   * Overload for javax.inject providers; it wraps both before using the same constructor.
   */
  public static RecentPhotosViewModel_Factory create(
      Provider<AuthRepository> authRepositoryProvider,
      Provider<FirebaseFirestore> firestoreProvider) {
    return new RecentPhotosViewModel_Factory(DependencyProviders.asDependencyProvider(authRepositoryProvider),
        DependencyProviders.asDependencyProvider(firestoreProvider));
  }

  /**
   * Builds directly from resolved values, without providers.
   */
  public static RecentPhotosViewModel newInstance(AuthRepository authRepository,
      FirebaseFirestore firestore) {
    return new RecentPhotosViewModel(authRepository, firestore);
  }

  public static RecentPhotosViewModel_Factory create(
      DependencyProvider<AuthRepository> authRepositoryProvider,
      DependencyProvider<FirebaseFirestore> firestoreProvider) {
    return new RecentPhotosViewModel_Factory(authRepositoryProvider, firestoreProvider);
  }
}
