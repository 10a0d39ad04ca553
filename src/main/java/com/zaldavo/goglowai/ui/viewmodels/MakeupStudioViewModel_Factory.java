package com.zaldavo.goglowai.ui.viewmodels;

import app.config.RemoteConfigRepository;

import com.google.firebase.firestore.FirebaseFirestore;
import com.zaldavo.goglowai.data.ModelCreditsService;

/**
 * Builds MakeupStudioViewModel and caches no instance.
 */
public final class MakeupStudioViewModel_Factory implements g8.d_2<MakeupStudioViewModel> {
  private final g8.d_2<FirebaseFirestore> firestoreProvider;

  private final g8.d_2<ModelCreditsService> modelCreditsServiceProvider;

  private final g8.d_2<RemoteConfigRepository> remoteConfigManagerProvider;

  public MakeupStudioViewModel_Factory(
      g8.d_2<FirebaseFirestore> firestoreProvider,
      g8.d_2<ModelCreditsService> modelCreditsServiceProvider,
      g8.d_2<RemoteConfigRepository> remoteConfigManagerProvider) {
    this.firestoreProvider = firestoreProvider;
    this.modelCreditsServiceProvider = modelCreditsServiceProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
  }

  @Override
  public MakeupStudioViewModel get() {
    // Each get() pulls all three providers and returns a new view model. The argument order must
    // match the constructor: firestore, credits, remote config.
    return newInstance(firestoreProvider.get(), modelCreditsServiceProvider.get(), remoteConfigManagerProvider.get());
  }

  public static MakeupStudioViewModel_Factory create(
      javax.inject.Provider<FirebaseFirestore> firestoreProvider,
      javax.inject.Provider<ModelCreditsService> modelCreditsServiceProvider,
      javax.inject.Provider<RemoteConfigRepository> remoteConfigManagerProvider) {
    // This overload takes javax.inject.Provider arguments. Each one goes through g8.e_2.a before
    // the factory is built.
    return new MakeupStudioViewModel_Factory(g8.e_2.a(firestoreProvider), g8.e_2.a(modelCreditsServiceProvider), g8.e_2.a(remoteConfigManagerProvider));
  }

  public static MakeupStudioViewModel_Factory create(
      g8.d_2<FirebaseFirestore> firestoreProvider,
      g8.d_2<ModelCreditsService> modelCreditsServiceProvider,
      g8.d_2<RemoteConfigRepository> remoteConfigManagerProvider) {
    return new MakeupStudioViewModel_Factory(firestoreProvider, modelCreditsServiceProvider, remoteConfigManagerProvider);
  }

  /**
   * Constructs directly from ready instances and skips every provider.
   */
  public static MakeupStudioViewModel newInstance(FirebaseFirestore firestore,
      ModelCreditsService modelCreditsService, RemoteConfigRepository remoteConfigManager) {
    return new MakeupStudioViewModel(firestore, modelCreditsService, remoteConfigManager);
  }
}
