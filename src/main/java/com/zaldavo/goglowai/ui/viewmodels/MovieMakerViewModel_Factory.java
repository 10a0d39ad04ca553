/*
 * Builds MovieMakerViewModel instances from four dependency providers: auth repository, Firebase
 * Functions, sensitive-word repository and model credits service. The constructor or either create
 * overload stores the providers, and each get call asks every provider for a value and passes all
 * four to newInstance, so one call yields one new view model. newInstance can be used on its own
 * when the dependencies are already at hand.
 */
package com.zaldavo.goglowai.ui.viewmodels;

import com.google.firebase.functions.FirebaseFunctions;
import com.zaldavo.goglowai.auth.AuthRepository;
import com.zaldavo.goglowai.data.ModelCreditsService;
import com.zaldavo.goglowai.data.SensitiveWordRepository;

public final class MovieMakerViewModel_Factory implements dagger.internal.Provider<MovieMakerViewModel> {
  /**
   * The four provider fields are final and set once; get reads every one of them on each call.
   */
  private final dagger.internal.Provider<AuthRepository> authRepositoryProvider;

  private final dagger.internal.Provider<FirebaseFunctions> functionsProvider;

  private final dagger.internal.Provider<SensitiveWordRepository> sensitiveWordRepositoryProvider;

  private final dagger.internal.Provider<ModelCreditsService> modelCreditsServiceProvider;

  public MovieMakerViewModel_Factory(dagger.internal.Provider<AuthRepository> authRepositoryProvider,
      dagger.internal.Provider<FirebaseFunctions> functionsProvider,
      dagger.internal.Provider<SensitiveWordRepository> sensitiveWordRepositoryProvider,
      dagger.internal.Provider<ModelCreditsService> modelCreditsServiceProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.functionsProvider = functionsProvider;
    this.sensitiveWordRepositoryProvider = sensitiveWordRepositoryProvider;
    this.modelCreditsServiceProvider = modelCreditsServiceProvider;
  }

  @Override
  public MovieMakerViewModel get() {
    // Values are fetched in field order and passed in that same order; reordering them here would
    // put the wrong object in a constructor slot only if the types matched, so the compiler
    // catches most mistakes.
    return newInstance(authRepositoryProvider.get(), functionsProvider.get(), sensitiveWordRepositoryProvider.get(), modelCreditsServiceProvider.get());
  }

  public static MovieMakerViewModel_Factory create(
      javax.inject.Provider<AuthRepository> authRepositoryProvider,
      javax.inject.Provider<FirebaseFunctions> functionsProvider,
      javax.inject.Provider<SensitiveWordRepository> sensitiveWordRepositoryProvider,
      javax.inject.Provider<ModelCreditsService> modelCreditsServiceProvider) {
    // This overload is for javax.inject.Provider arguments. Each one passes through Providers.asDaggerProvider, in
    // the same order as the fields.
    return new MovieMakerViewModel_Factory(dagger.internal.Providers.asDaggerProvider(authRepositoryProvider), dagger.internal.Providers.asDaggerProvider(functionsProvider), dagger.internal.Providers.asDaggerProvider(sensitiveWordRepositoryProvider), dagger.internal.Providers.asDaggerProvider(modelCreditsServiceProvider));
  }

  public static MovieMakerViewModel_Factory create(
      dagger.internal.Provider<AuthRepository> authRepositoryProvider,
      dagger.internal.Provider<FirebaseFunctions> functionsProvider,
      dagger.internal.Provider<SensitiveWordRepository> sensitiveWordRepositoryProvider,
      dagger.internal.Provider<ModelCreditsService> modelCreditsServiceProvider) {
    // These arguments are already Dagger providers, so they are stored without conversion.
    return new MovieMakerViewModel_Factory(authRepositoryProvider, functionsProvider, sensitiveWordRepositoryProvider, modelCreditsServiceProvider);
  }

  public static MovieMakerViewModel newInstance(AuthRepository authRepository,
      FirebaseFunctions functions, SensitiveWordRepository sensitiveWordRepository,
      ModelCreditsService modelCreditsService) {
    // Dependencies reach the constructor in the order received; nothing here checks them for null.
    return new MovieMakerViewModel(authRepository, functions, sensitiveWordRepository, modelCreditsService);
  }
}
