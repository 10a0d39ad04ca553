/*
 * Creates PhotoUploadViewModel for Dagger from four providers: an upload service, an auth
 * repository, an application-wide CoroutineScope and a Context. get() resolves all four and passes
 * them to newInstance, which calls the constructor directly, so every get() yields a new view
 * model. Two static create() overloads exist; the javax.inject one wraps each provider with
 * Providers.asDaggerProvider, the other stores them unchanged.
 */
package com.zaldavo.goglowai.ui.viewmodels;

import android.content.Context;

import com.zaldavo.goglowai.auth.AuthRepository;
import com.zaldavo.goglowai.data.PhotoUploadService;

import dagger.internal.Providers;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class PhotoUploadViewModel_Factory implements dagger.internal.Provider<PhotoUploadViewModel> {
  /**
   * The fields hold providers, not values, so no dependency is resolved until get() runs.
   */
  private final dagger.internal.Provider<PhotoUploadService> photoUploadServiceProvider;

  private final dagger.internal.Provider<AuthRepository> authRepositoryProvider;

  private final dagger.internal.Provider<CoroutineScope> applicationScopeProvider;

  private final dagger.internal.Provider<Context> contextProvider;

  public PhotoUploadViewModel_Factory(dagger.internal.Provider<PhotoUploadService> photoUploadServiceProvider,
      dagger.internal.Provider<AuthRepository> authRepositoryProvider,
      dagger.internal.Provider<CoroutineScope> applicationScopeProvider, dagger.internal.Provider<Context> contextProvider) {
    this.photoUploadServiceProvider = photoUploadServiceProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.applicationScopeProvider = applicationScopeProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public PhotoUploadViewModel get() {
    // Java evaluates the arguments left to right, matching constructor order; if one provider
    // throws, no view model is built and the providers after it are never called.
    return newInstance(photoUploadServiceProvider.get(), authRepositoryProvider.get(), applicationScopeProvider.get(), contextProvider.get());
  }

  /**
   * Takes javax.inject providers and wraps each one; otherwise it matches the dagger.internal.Provider
   * overload.
   */
  public static PhotoUploadViewModel_Factory create(
      Provider<PhotoUploadService> photoUploadServiceProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<CoroutineScope> applicationScopeProvider, Provider<Context> contextProvider) {
    return new PhotoUploadViewModel_Factory(Providers.asDaggerProvider(photoUploadServiceProvider),
        Providers.asDaggerProvider(authRepositoryProvider),
        Providers.asDaggerProvider(applicationScopeProvider),
        Providers.asDaggerProvider(contextProvider));
  }

  /**
   * Takes dependencies that are already resolved, so it can build the view model without any
   * provider.
   */
  public static PhotoUploadViewModel newInstance(PhotoUploadService photoUploadService,
      AuthRepository authRepository, CoroutineScope applicationScope, Context context) {
    return new PhotoUploadViewModel(photoUploadService, authRepository, applicationScope, context);
  }

  public static PhotoUploadViewModel_Factory create(
      dagger.internal.Provider<PhotoUploadService> photoUploadServiceProvider,
      dagger.internal.Provider<AuthRepository> authRepositoryProvider,
      dagger.internal.Provider<CoroutineScope> applicationScopeProvider, dagger.internal.Provider<Context> contextProvider) {
    // Stores the given Dagger providers as they are, with no wrapping.
    return new PhotoUploadViewModel_Factory(photoUploadServiceProvider, authRepositoryProvider, applicationScopeProvider, contextProvider);
  }
}
