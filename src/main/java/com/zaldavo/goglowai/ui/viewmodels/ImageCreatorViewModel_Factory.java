package com.zaldavo.goglowai.ui.viewmodels;

import com.google.firebase.functions.FirebaseFunctions;
import com.zaldavo.goglowai.auth.AuthRepository;
import com.zaldavo.goglowai.data.ModelCreditsService;
import com.zaldavo.goglowai.data.SensitiveWordRepository;

/**
 * Builds ImageCreatorViewModel from four providers; every get() returns a new instance.
 */
public final class ImageCreatorViewModel_Factory implements g8.d_2<ImageCreatorViewModel> {
  private final g8.d_2<AuthRepository> authRepositoryProvider;

  private final g8.d_2<FirebaseFunctions> functionsProvider;

  private final g8.d_2<SensitiveWordRepository> sensitiveWordRepositoryProvider;

  private final g8.d_2<ModelCreditsService> modelCreditsServiceProvider;

  public ImageCreatorViewModel_Factory(g8.d_2<AuthRepository> authRepositoryProvider,
      g8.d_2<FirebaseFunctions> functionsProvider,
      g8.d_2<SensitiveWordRepository> sensitiveWordRepositoryProvider,
      g8.d_2<ModelCreditsService> modelCreditsServiceProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.functionsProvider = functionsProvider;
    this.sensitiveWordRepositoryProvider = sensitiveWordRepositoryProvider;
    this.modelCreditsServiceProvider = modelCreditsServiceProvider;
  }

  @Override
  public ImageCreatorViewModel get() {
    // All four providers are queried on every call, left to right in constructor order. Whether
    // dependencies are shared depends on each provider's own scope.
    return newInstance(authRepositoryProvider.get(), functionsProvider.get(), sensitiveWordRepositoryProvider.get(), modelCreditsServiceProvider.get());
  }

  /**
   * Overload for javax.inject.Provider arguments; each of the four goes through g8.e_2.a before it
   * is stored.
   */
  public static ImageCreatorViewModel_Factory create(
      javax.inject.Provider<AuthRepository> authRepositoryProvider,
      javax.inject.Provider<FirebaseFunctions> functionsProvider,
      javax.inject.Provider<SensitiveWordRepository> sensitiveWordRepositoryProvider,
      javax.inject.Provider<ModelCreditsService> modelCreditsServiceProvider) {
    return new ImageCreatorViewModel_Factory(g8.e_2.a(authRepositoryProvider), g8.e_2.a(functionsProvider), g8.e_2.a(sensitiveWordRepositoryProvider), g8.e_2.a(modelCreditsServiceProvider));
  }

  /**
   * Overload for providers that are already g8.d_2; they are stored as given.
   */
  public static ImageCreatorViewModel_Factory create(
      g8.d_2<AuthRepository> authRepositoryProvider,
      g8.d_2<FirebaseFunctions> functionsProvider,
      g8.d_2<SensitiveWordRepository> sensitiveWordRepositoryProvider,
      g8.d_2<ModelCreditsService> modelCreditsServiceProvider) {
    return new ImageCreatorViewModel_Factory(authRepositoryProvider, functionsProvider, sensitiveWordRepositoryProvider, modelCreditsServiceProvider);
  }

  /**
   * Constructs the view model directly from the given dependencies, without touching any provider.
   */
  public static ImageCreatorViewModel newInstance(AuthRepository authRepository,
      FirebaseFunctions functions, SensitiveWordRepository sensitiveWordRepository,
      ModelCreditsService modelCreditsService) {
    return new ImageCreatorViewModel(authRepository, functions, sensitiveWordRepository, modelCreditsService);
  }
}
