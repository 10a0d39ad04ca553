/*
 * Supplies PhotoDanceViewModel to Dagger from five providers: auth, model credits, photo upload, a
 * CoroutineScope and a Context. Creating the factory resolves nothing. Each get pulls one value
 * from every provider and passes them to newInstance, which calls the constructor. The create
 * overloads accept either javax.inject providers or Dagger providers.
 */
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
public final class PhotoDanceViewModel_Factory implements dagger.internal.Provider<PhotoDanceViewModel> {
  private final dagger.internal.Provider<AuthRepository> authRepositoryProvider;

  private final dagger.internal.Provider<ModelCreditsService> modelCreditsServiceProvider;

  private final dagger.internal.Provider<PhotoUploadService> photoUploadServiceProvider;

  // Carries a CoroutineScope that the field name calls the application scope; the factory passes
  // it through unchanged, so whatever lifetime it has comes from its binding.
  private final dagger.internal.Provider<CoroutineScope> applicationScopeProvider;

  // Resolved last and passed as the final constructor argument.
  private final dagger.internal.Provider<Context> contextProvider;

  // Stores the providers without calling them; the parameter order matches newInstance and both
  // create overloads.
  public PhotoDanceViewModel_Factory(dagger.internal.Provider<AuthRepository> authRepositoryProvider,
      dagger.internal.Provider<ModelCreditsService> modelCreditsServiceProvider,
      dagger.internal.Provider<PhotoUploadService> photoUploadServiceProvider,
      dagger.internal.Provider<CoroutineScope> applicationScopeProvider,
      dagger.internal.Provider<Context> contextProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.modelCreditsServiceProvider = modelCreditsServiceProvider;
    this.photoUploadServiceProvider = photoUploadServiceProvider;
    this.applicationScopeProvider = applicationScopeProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public PhotoDanceViewModel get() {
    // Resolves the five providers left to right in constructor order on every call; if one throws,
    // the remaining providers are skipped and no view model is built.
    return newInstance(authRepositoryProvider.get(), modelCreditsServiceProvider.get(), photoUploadServiceProvider.get(), applicationScopeProvider.get(), contextProvider.get());
  }

  // Wraps each javax.inject.Provider through Providers.asDaggerProvider. The dagger.internal.Provider overload below stores its
  // arguments unchanged.
  public static PhotoDanceViewModel_Factory create(Provider<AuthRepository> authRepositoryProvider,
      Provider<ModelCreditsService> modelCreditsServiceProvider,
      Provider<PhotoUploadService> photoUploadServiceProvider,
      Provider<CoroutineScope> applicationScopeProvider, Provider<Context> contextProvider) {
    return new PhotoDanceViewModel_Factory(dagger.internal.Providers.asDaggerProvider(authRepositoryProvider), dagger.internal.Providers.asDaggerProvider(modelCreditsServiceProvider), dagger.internal.Providers.asDaggerProvider(photoUploadServiceProvider), dagger.internal.Providers.asDaggerProvider(applicationScopeProvider), dagger.internal.Providers.asDaggerProvider(contextProvider));
  }

  // Builds the view model from resolved values; get goes through here, so both paths share one
  // constructor call.
  public static PhotoDanceViewModel newInstance(AuthRepository authRepository,
      ModelCreditsService modelCreditsService, PhotoUploadService photoUploadService,
      CoroutineScope applicationScope, Context context) {
    return new PhotoDanceViewModel(authRepository, modelCreditsService, photoUploadService, applicationScope, context);
  }

  // Java resolves calls whose arguments are all dagger.internal.Provider values to this overload.
  public static PhotoDanceViewModel_Factory create(
      dagger.internal.Provider<AuthRepository> authRepositoryProvider,
      dagger.internal.Provider<ModelCreditsService> modelCreditsServiceProvider,
      dagger.internal.Provider<PhotoUploadService> photoUploadServiceProvider,
      dagger.internal.Provider<CoroutineScope> applicationScopeProvider,
      dagger.internal.Provider<Context> contextProvider) {
    return new PhotoDanceViewModel_Factory(authRepositoryProvider, modelCreditsServiceProvider, photoUploadServiceProvider, applicationScopeProvider, contextProvider);
  }
}
