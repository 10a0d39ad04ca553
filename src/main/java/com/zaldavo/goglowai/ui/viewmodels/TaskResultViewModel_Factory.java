package com.zaldavo.goglowai.ui.viewmodels;

import android.content.Context;

import com.zaldavo.goglowai.auth.AuthRepository;
import com.zaldavo.goglowai.data.PhotoUploadService;

import javax.inject.Provider;

/**
 * Creates a fresh TaskResultViewModel on every get(). No instance is kept between calls.
 */
public final class TaskResultViewModel_Factory implements inject.DependencyProvider<TaskResultViewModel> {
  private final inject.DependencyProvider<PhotoUploadService> photoUploadServiceProvider;

  private final inject.DependencyProvider<AuthRepository> authRepositoryProvider;

  private final inject.DependencyProvider<Context> contextProvider;

  public TaskResultViewModel_Factory(
      inject.DependencyProvider<PhotoUploadService> photoUploadServiceProvider,
      inject.DependencyProvider<AuthRepository> authRepositoryProvider,
      inject.DependencyProvider<Context> contextProvider) {
    this.photoUploadServiceProvider = photoUploadServiceProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public TaskResultViewModel get() {
    // The fetch order must follow the constructor: upload service, auth repository, then context.
    return newInstance(photoUploadServiceProvider.get(), authRepositoryProvider.get(), contextProvider.get());
  }

  /**
   * Overload for javax.inject.Provider callers. Each provider is adapted through
   * ProviderFactories.fromProvider.
   */
  public static TaskResultViewModel_Factory create(
      Provider<PhotoUploadService> photoUploadServiceProvider,
      Provider<AuthRepository> authRepositoryProvider, Provider<Context> contextProvider) {
    return new TaskResultViewModel_Factory(inject.ProviderFactories.fromProvider(photoUploadServiceProvider), inject.ProviderFactories.fromProvider(authRepositoryProvider), inject.ProviderFactories.fromProvider(contextProvider));
  }

  public static TaskResultViewModel_Factory create(
      inject.DependencyProvider<PhotoUploadService> photoUploadServiceProvider,
      inject.DependencyProvider<AuthRepository> authRepositoryProvider,
      inject.DependencyProvider<Context> contextProvider) {
    return new TaskResultViewModel_Factory(photoUploadServiceProvider, authRepositoryProvider, contextProvider);
  }

  /**
   * Builds the view model directly for callers that already have the dependencies.
   */
  public static TaskResultViewModel newInstance(PhotoUploadService photoUploadService,
      AuthRepository authRepository, Context context) {
    return new TaskResultViewModel(photoUploadService, authRepository, context);
  }
}
