package com.zaldavo.goglowai.ui.viewmodels;

import android.content.Context;

import com.zaldavo.goglowai.auth.AuthRepository;
import com.zaldavo.goglowai.data.ModelCreditsService;
import com.zaldavo.goglowai.data.PhotoUploadService;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PhotoDanceViewModel_Factory implements g8.d_2<PhotoDanceViewModel> {
  private final g8.d_2<AuthRepository> authRepositoryProvider;

  private final g8.d_2<ModelCreditsService> modelCreditsServiceProvider;

  private final g8.d_2<PhotoUploadService> photoUploadServiceProvider;

  private final g8.d_2<CoroutineScope> applicationScopeProvider;

  private final g8.d_2<Context> contextProvider;

  // Only stores the providers; nothing is resolved until get() runs.
  public PhotoDanceViewModel_Factory(g8.d_2<AuthRepository> authRepositoryProvider,
      g8.d_2<ModelCreditsService> modelCreditsServiceProvider,
      g8.d_2<PhotoUploadService> photoUploadServiceProvider,
      g8.d_2<CoroutineScope> applicationScopeProvider,
      g8.d_2<Context> contextProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.modelCreditsServiceProvider = modelCreditsServiceProvider;
    this.photoUploadServiceProvider = photoUploadServiceProvider;
    this.applicationScopeProvider = applicationScopeProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public PhotoDanceViewModel get() {
    return newInstance(authRepositoryProvider.get(), modelCreditsServiceProvider.get(), photoUploadServiceProvider.get(), applicationScopeProvider.get(), contextProvider.get());
  }

  // Wraps each javax.inject.Provider through g8.e_2.a. The g8.d_2 overload below stores its
  // arguments unchanged.
  public static PhotoDanceViewModel_Factory create(Provider<AuthRepository> authRepositoryProvider,
      Provider<ModelCreditsService> modelCreditsServiceProvider,
      Provider<PhotoUploadService> photoUploadServiceProvider,
      Provider<CoroutineScope> applicationScopeProvider, Provider<Context> contextProvider) {
    return new PhotoDanceViewModel_Factory(g8.e_2.a(authRepositoryProvider), g8.e_2.a(modelCreditsServiceProvider), g8.e_2.a(photoUploadServiceProvider), g8.e_2.a(applicationScopeProvider), g8.e_2.a(contextProvider));
  }

  // Parameter order must match the PhotoDanceViewModel constructor. All five types differ, so a
  // swap fails to compile.
  public static PhotoDanceViewModel newInstance(AuthRepository authRepository,
      ModelCreditsService modelCreditsService, PhotoUploadService photoUploadService,
      CoroutineScope applicationScope, Context context) {
    return new PhotoDanceViewModel(authRepository, modelCreditsService, photoUploadService, applicationScope, context);
  }

  public static PhotoDanceViewModel_Factory create(
      g8.d_2<AuthRepository> authRepositoryProvider,
      g8.d_2<ModelCreditsService> modelCreditsServiceProvider,
      g8.d_2<PhotoUploadService> photoUploadServiceProvider,
      g8.d_2<CoroutineScope> applicationScopeProvider,
      g8.d_2<Context> contextProvider) {
    return new PhotoDanceViewModel_Factory(authRepositoryProvider, modelCreditsServiceProvider, photoUploadServiceProvider, applicationScopeProvider, contextProvider);
  }
}
