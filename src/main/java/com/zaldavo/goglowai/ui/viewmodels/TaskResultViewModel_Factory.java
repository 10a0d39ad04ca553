/*
 * Creates TaskResultViewModel instances for Dagger from providers of a photo upload service, an
 * auth repository and a Context. Each get call resolves the three providers and passes the values
 * to newInstance, which gives a new view model per call. The create overloads only wrap the
 * providers, and the javax one adapts them before constructing the factory.
 */
package com.zaldavo.goglowai.ui.viewmodels;

import android.content.Context;

import com.zaldavo.goglowai.auth.AuthRepository;
import com.zaldavo.goglowai.data.PhotoUploadService;

import javax.inject.Provider;

public final class TaskResultViewModel_Factory implements dagger.internal.Provider<TaskResultViewModel> {
  private final dagger.internal.Provider<PhotoUploadService> photoUploadServiceProvider;

  private final dagger.internal.Provider<AuthRepository> authRepositoryProvider;

  private final dagger.internal.Provider<Context> contextProvider;

  public TaskResultViewModel_Factory(
      dagger.internal.Provider<PhotoUploadService> photoUploadServiceProvider,
      dagger.internal.Provider<AuthRepository> authRepositoryProvider,
      dagger.internal.Provider<Context> contextProvider) {
    this.photoUploadServiceProvider = photoUploadServiceProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public TaskResultViewModel get() {
    // Providers are asked in this order: upload service, auth repository, context. An exception
    // from one of them prevents construction and leaves the remaining providers unasked.
    return newInstance(photoUploadServiceProvider.get(), authRepositoryProvider.get(), contextProvider.get());
  }

  /**
   * Overload for javax.inject.Provider callers. Each provider is adapted through
   * Providers.asDaggerProvider.
   */
  public static TaskResultViewModel_Factory create(
      Provider<PhotoUploadService> photoUploadServiceProvider,
      Provider<AuthRepository> authRepositoryProvider, Provider<Context> contextProvider) {
    return new TaskResultViewModel_Factory(dagger.internal.Providers.asDaggerProvider(photoUploadServiceProvider), dagger.internal.Providers.asDaggerProvider(authRepositoryProvider), dagger.internal.Providers.asDaggerProvider(contextProvider));
  }

  public static TaskResultViewModel_Factory create(
      dagger.internal.Provider<PhotoUploadService> photoUploadServiceProvider,
      dagger.internal.Provider<AuthRepository> authRepositoryProvider,
      dagger.internal.Provider<Context> contextProvider) {
    // Stores the providers unchanged, so nothing is resolved until get runs.
    return new TaskResultViewModel_Factory(photoUploadServiceProvider, authRepositoryProvider, contextProvider);
  }

  public static TaskResultViewModel newInstance(PhotoUploadService photoUploadService,
      AuthRepository authRepository, Context context) {
    // Constructs the view model from dependencies the caller already holds, without using any
    // provider.
    return new TaskResultViewModel(photoUploadService, authRepository, context);
  }
}
