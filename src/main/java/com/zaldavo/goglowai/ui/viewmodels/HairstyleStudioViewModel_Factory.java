/*
 * Builds HairstyleStudioViewModel instances for Dagger from two providers, one for
 * FirebaseFirestore and one for ModelCreditsService. The create overloads either keep dagger
 * providers as given or adapt javax ones, then pass them to the constructor, which only stores
 * them. Each get asks both providers for a value and hands the pair to newInstance, the one place
 * that calls the view model constructor. Nothing is cached here, so every get returns a new view
 * model.
 */
package com.zaldavo.goglowai.ui.viewmodels;

import com.google.firebase.firestore.FirebaseFirestore;
import com.zaldavo.goglowai.data.ModelCreditsService;

public final class HairstyleStudioViewModel_Factory implements dagger.internal.Provider<HairstyleStudioViewModel> {
  private final dagger.internal.Provider<FirebaseFirestore> firestoreProvider;

  private final dagger.internal.Provider<ModelCreditsService> modelCreditsServiceProvider;

  public HairstyleStudioViewModel_Factory(dagger.internal.Provider<FirebaseFirestore> firestoreProvider,
      dagger.internal.Provider<ModelCreditsService> modelCreditsServiceProvider) {
    this.firestoreProvider = firestoreProvider;
    this.modelCreditsServiceProvider = modelCreditsServiceProvider;
  }

  @Override
  public HairstyleStudioViewModel get() {
    // Arguments go in constructor order, firestore first; both providers are queried on every
    // call, not once at construction.
    return newInstance(firestoreProvider.get(), modelCreditsServiceProvider.get());
  }

  /**
   * Overload for javax.inject.Provider arguments; each one goes through Providers.asDaggerProvider before it is
   * stored.
   */
  public static HairstyleStudioViewModel_Factory create(
      javax.inject.Provider<FirebaseFirestore> firestoreProvider,
      javax.inject.Provider<ModelCreditsService> modelCreditsServiceProvider) {
    return new HairstyleStudioViewModel_Factory(dagger.internal.Providers.asDaggerProvider(firestoreProvider), dagger.internal.Providers.asDaggerProvider(modelCreditsServiceProvider));
  }

  public static HairstyleStudioViewModel_Factory create(
      dagger.internal.Provider<FirebaseFirestore> firestoreProvider,
      dagger.internal.Provider<ModelCreditsService> modelCreditsServiceProvider) {
    return new HairstyleStudioViewModel_Factory(firestoreProvider, modelCreditsServiceProvider);
  }

  /**
   * Static, so code that already holds both dependencies can build the view model without any
   * provider.
   */
  public static HairstyleStudioViewModel newInstance(FirebaseFirestore firestore,
      ModelCreditsService modelCreditsService) {
    return new HairstyleStudioViewModel(firestore, modelCreditsService);
  }
}
