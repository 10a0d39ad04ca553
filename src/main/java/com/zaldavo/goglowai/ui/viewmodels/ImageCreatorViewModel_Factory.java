/*
 * Builds ImageCreatorViewModel instances for Dagger from four providers: an AuthRepository, a
 * FirebaseFunctions, a SensitiveWordRepository and a ModelCreditsService. One create overload
 * adapts javax providers and the other takes dagger providers directly; both end in the
 * constructor, which only stores the four. No dependency is fetched until get runs. Each get then
 * asks every provider for a value and passes all four to newInstance, the single place that calls
 * the view model constructor. Nothing is cached, so each get returns a new view model, while any
 * sharing of the dependencies depends on the providers passed in.
 */
package com.zaldavo.goglowai.ui.viewmodels;

import com.google.firebase.functions.FirebaseFunctions;
import com.zaldavo.goglowai.auth.AuthRepository;
import com.zaldavo.goglowai.data.ModelCreditsService;
import com.zaldavo.goglowai.data.SensitiveWordRepository;

public final class ImageCreatorViewModel_Factory implements dagger.internal.Provider<ImageCreatorViewModel> {
  private final dagger.internal.Provider<AuthRepository> authRepositoryProvider;

  private final dagger.internal.Provider<FirebaseFunctions> functionsProvider;

  private final dagger.internal.Provider<SensitiveWordRepository> sensitiveWordRepositoryProvider;

  private final dagger.internal.Provider<ModelCreditsService> modelCreditsServiceProvider;

  /**
   * Stores the providers without calling them; a provider that fails only fails later, when get
   * first asks it for a value.
   */
  public ImageCreatorViewModel_Factory(dagger.internal.Provider<AuthRepository> authRepositoryProvider,
      dagger.internal.Provider<FirebaseFunctions> functionsProvider,
      dagger.internal.Provider<SensitiveWordRepository> sensitiveWordRepositoryProvider,
      dagger.internal.Provider<ModelCreditsService> modelCreditsServiceProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.functionsProvider = functionsProvider;
    this.sensitiveWordRepositoryProvider = sensitiveWordRepositoryProvider;
    this.modelCreditsServiceProvider = modelCreditsServiceProvider;
  }

  @Override
  public ImageCreatorViewModel get() {
    // The four values go in a fixed order that matches newInstance and the view model constructor:
    // auth repository, functions, sensitive-word repository, then credits service. All four
    // providers are queried on every call.
    return newInstance(authRepositoryProvider.get(), functionsProvider.get(), sensitiveWordRepositoryProvider.get(), modelCreditsServiceProvider.get());
  }

  /**
   * Overload for javax.inject.Provider arguments; each of the four goes through Providers.asDaggerProvider before it
   * is stored.
   */
  public static ImageCreatorViewModel_Factory create(
      javax.inject.Provider<AuthRepository> authRepositoryProvider,
      javax.inject.Provider<FirebaseFunctions> functionsProvider,
      javax.inject.Provider<SensitiveWordRepository> sensitiveWordRepositoryProvider,
      javax.inject.Provider<ModelCreditsService> modelCreditsServiceProvider) {
    return new ImageCreatorViewModel_Factory(dagger.internal.Providers.asDaggerProvider(authRepositoryProvider), dagger.internal.Providers.asDaggerProvider(functionsProvider), dagger.internal.Providers.asDaggerProvider(sensitiveWordRepositoryProvider), dagger.internal.Providers.asDaggerProvider(modelCreditsServiceProvider));
  }

  /**
   * Overload for providers that are already dagger.internal.Provider; they are stored as given.
   */
  public static ImageCreatorViewModel_Factory create(
      dagger.internal.Provider<AuthRepository> authRepositoryProvider,
      dagger.internal.Provider<FirebaseFunctions> functionsProvider,
      dagger.internal.Provider<SensitiveWordRepository> sensitiveWordRepositoryProvider,
      dagger.internal.Provider<ModelCreditsService> modelCreditsServiceProvider) {
    return new ImageCreatorViewModel_Factory(authRepositoryProvider, functionsProvider, sensitiveWordRepositoryProvider, modelCreditsServiceProvider);
  }

  /**
   * Static, so a caller that already holds all four dependencies can build the view model with no
   * providers; the parameter order must stay in step with get.
   */
  public static ImageCreatorViewModel newInstance(AuthRepository authRepository,
      FirebaseFunctions functions, SensitiveWordRepository sensitiveWordRepository,
      ModelCreditsService modelCreditsService) {
    return new ImageCreatorViewModel(authRepository, functions, sensitiveWordRepository, modelCreditsService);
  }
}
