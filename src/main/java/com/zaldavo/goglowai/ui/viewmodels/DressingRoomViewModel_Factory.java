package com.zaldavo.goglowai.ui.viewmodels;

import com.google.firebase.firestore.FirebaseFirestore;
import com.zaldavo.goglowai.data.ModelCreditsService;

/**
 * Builds DressingRoomViewModel from its two providers; every get() returns a new instance.
 */
public final class DressingRoomViewModel_Factory implements g8.d_2<DressingRoomViewModel> {
  private final g8.d_2<FirebaseFirestore> firestoreProvider;

  private final g8.d_2<ModelCreditsService> modelCreditsServiceProvider;

  public DressingRoomViewModel_Factory(g8.d_2<FirebaseFirestore> firestoreProvider,
      g8.d_2<ModelCreditsService> modelCreditsServiceProvider) {
    this.firestoreProvider = firestoreProvider;
    this.modelCreditsServiceProvider = modelCreditsServiceProvider;
  }

  @Override
  public DressingRoomViewModel get() {
    // Both providers are queried on every call, in constructor order. Whether dependencies are
    // shared depends on each provider's own scope.
    return newInstance(firestoreProvider.get(), modelCreditsServiceProvider.get());
  }

  /**
   * Overload for javax.inject.Provider arguments; each one goes through g8.e_2.a before it is
   * stored.
   */
  public static DressingRoomViewModel_Factory create(
      javax.inject.Provider<FirebaseFirestore> firestoreProvider,
      javax.inject.Provider<ModelCreditsService> modelCreditsServiceProvider) {
    return new DressingRoomViewModel_Factory(g8.e_2.a(firestoreProvider), g8.e_2.a(modelCreditsServiceProvider));
  }

  public static DressingRoomViewModel_Factory create(
      g8.d_2<FirebaseFirestore> firestoreProvider,
      g8.d_2<ModelCreditsService> modelCreditsServiceProvider) {
    return new DressingRoomViewModel_Factory(firestoreProvider, modelCreditsServiceProvider);
  }

  public static DressingRoomViewModel newInstance(FirebaseFirestore firestore,
      ModelCreditsService modelCreditsService) {
    return new DressingRoomViewModel(firestore, modelCreditsService);
  }
}
