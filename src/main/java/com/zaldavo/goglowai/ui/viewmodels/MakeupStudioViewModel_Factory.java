/*
 * Builds MakeupStudioViewModel instances from three dependency providers. The constructor or
 * either create overload stores the providers, and each get call then asks every provider for a
 * value and hands the three to newInstance, so one call yields one new view model. newInstance can
 * also be called directly with ready dependencies, skipping the providers.
 */
package com.zaldavo.goglowai.ui.viewmodels;

import app.config.RemoteConfigRepository;

import com.google.firebase.firestore.FirebaseFirestore;
import com.zaldavo.goglowai.data.ModelCreditsService;

public final class MakeupStudioViewModel_Factory implements dagger.internal.Provider<MakeupStudioViewModel> {
  /**
   * The provider fields are final and set once; get reads all three on every call.
   */
  private final dagger.internal.Provider<FirebaseFirestore> firestoreProvider;

  private final dagger.internal.Provider<ModelCreditsService> modelCreditsServiceProvider;

  private final dagger.internal.Provider<RemoteConfigRepository> remoteConfigManagerProvider;

  public MakeupStudioViewModel_Factory(
      dagger.internal.Provider<FirebaseFirestore> firestoreProvider,
      dagger.internal.Provider<ModelCreditsService> modelCreditsServiceProvider,
      dagger.internal.Provider<RemoteConfigRepository> remoteConfigManagerProvider) {
    this.firestoreProvider = firestoreProvider;
    this.modelCreditsServiceProvider = modelCreditsServiceProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
  }

  @Override
  public MakeupStudioViewModel get() {
    // Providers are queried in constructor order: Firestore, model credits, remote config; whether
    // each returns a new or a shared object depends on that provider.
    return newInstance(firestoreProvider.get(), modelCreditsServiceProvider.get(), remoteConfigManagerProvider.get());
  }

  public static MakeupStudioViewModel_Factory create(
      javax.inject.Provider<FirebaseFirestore> firestoreProvider,
      javax.inject.Provider<ModelCreditsService> modelCreditsServiceProvider,
      javax.inject.Provider<RemoteConfigRepository> remoteConfigManagerProvider) {
    // This overload takes javax.inject.Provider arguments. Each one goes through Providers.asDaggerProvider before
    // the factory is built.
    return new MakeupStudioViewModel_Factory(dagger.internal.Providers.asDaggerProvider(firestoreProvider), dagger.internal.Providers.asDaggerProvider(modelCreditsServiceProvider), dagger.internal.Providers.asDaggerProvider(remoteConfigManagerProvider));
  }

  public static MakeupStudioViewModel_Factory create(
      dagger.internal.Provider<FirebaseFirestore> firestoreProvider,
      dagger.internal.Provider<ModelCreditsService> modelCreditsServiceProvider,
      dagger.internal.Provider<RemoteConfigRepository> remoteConfigManagerProvider) {
    // These arguments are already Dagger providers, so they are stored as passed, with no
    // conversion.
    return new MakeupStudioViewModel_Factory(firestoreProvider, modelCreditsServiceProvider, remoteConfigManagerProvider);
  }

  public static MakeupStudioViewModel newInstance(FirebaseFirestore firestore,
      ModelCreditsService modelCreditsService, RemoteConfigRepository remoteConfigManager) {
    // Dependencies go straight to the constructor in the same order; nothing here checks them for
    // null.
    return new MakeupStudioViewModel(firestore, modelCreditsService, remoteConfigManager);
  }
}
