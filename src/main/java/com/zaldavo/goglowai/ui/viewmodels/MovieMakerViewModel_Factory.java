package com.zaldavo.goglowai.ui.viewmodels;

import com.google.firebase.functions.FirebaseFunctions;
import com.zaldavo.goglowai.auth.AuthRepository;
import com.zaldavo.goglowai.data.ModelCreditsService;
import com.zaldavo.goglowai.data.SensitiveWordRepository;

/**
 * Builds MovieMakerViewModel from four providers and caches no instance.
 */
public final class MovieMakerViewModel_Factory implements g8.d_2<MovieMakerViewModel> {
  private final g8.d_2<AuthRepository> authRepositoryProvider;

  private final g8.d_2<FirebaseFunctions> functionsProvider;

  private final g8.d_2<SensitiveWordRepository> sensitiveWordRepositoryProvider;

  private final g8.d_2<ModelCreditsService> modelCreditsServiceProvider;

  public MovieMakerViewModel_Factory(g8.d_2<AuthRepository> authRepositoryProvider,
      g8.d_2<FirebaseFunctions> functionsProvider,
      g8.d_2<SensitiveWordRepository> sensitiveWordRepositoryProvider,
      g8.d_2<ModelCreditsService> modelCreditsServiceProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.functionsProvider = functionsProvider;
    this.sensitiveWordRepositoryProvider = sensitiveWordRepositoryProvider;
    this.modelCreditsServiceProvider = modelCreditsServiceProvider;
  }

  @Override
  public MovieMakerViewModel get() {
    // Every get() calls all four providers and constructs a new view model. The order must stay
    // auth, functions, sensitive words, credits, as the constructor expects.
    return newInstance(authRepositoryProvider.get(), functionsProvider.get(), sensitiveWordRepositoryProvider.get(), modelCreditsServiceProvider.get());
  }

  public static MovieMakerViewModel_Factory create(
      javax.inject.Provider<AuthRepository> authRepositoryProvider,
      javax.inject.Provider<FirebaseFunctions> functionsProvider,
      javax.inject.Provider<SensitiveWordRepository> sensitiveWordRepositoryProvider,
      javax.inject.Provider<ModelCreditsService> modelCreditsServiceProvider) {
    // This overload is for javax.inject.Provider arguments. Each one passes through g8.e_2.a, in
    // the same order as the fields.
    return new MovieMakerViewModel_Factory(g8.e_2.a(authRepositoryProvider), g8.e_2.a(functionsProvider), g8.e_2.a(sensitiveWordRepositoryProvider), g8.e_2.a(modelCreditsServiceProvider));
  }

  public static MovieMakerViewModel_Factory create(
      g8.d_2<AuthRepository> authRepositoryProvider,
      g8.d_2<FirebaseFunctions> functionsProvider,
      g8.d_2<SensitiveWordRepository> sensitiveWordRepositoryProvider,
      g8.d_2<ModelCreditsService> modelCreditsServiceProvider) {
    return new MovieMakerViewModel_Factory(authRepositoryProvider, functionsProvider, sensitiveWordRepositoryProvider, modelCreditsServiceProvider);
  }

  /**
   * Direct construction from instances, with no provider involved. Changing the constructor
   * signature requires updating this call and get().
   */
  public static MovieMakerViewModel newInstance(AuthRepository authRepository,
      FirebaseFunctions functions, SensitiveWordRepository sensitiveWordRepository,
      ModelCreditsService modelCreditsService) {
    return new MovieMakerViewModel(authRepository, functions, sensitiveWordRepository, modelCreditsService);
  }
}
