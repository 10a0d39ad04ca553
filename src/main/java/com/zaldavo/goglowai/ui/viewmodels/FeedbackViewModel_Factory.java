/*
 * Builds FeedbackViewModel instances for Dagger from a single FirebaseFirestore provider. The
 * create overloads either keep a dagger provider as given or adapt a javax one before storing it.
 * Each get fetches a FirebaseFirestore from that provider and passes it to newInstance, which
 * calls the constructor, so every call returns a new view model.
 */
package com.zaldavo.goglowai.ui.viewmodels;

import com.google.firebase.firestore.FirebaseFirestore;

public final class FeedbackViewModel_Factory implements dagger.internal.Provider<FeedbackViewModel> {
  private final dagger.internal.Provider<FirebaseFirestore> firestoreProvider;

  public FeedbackViewModel_Factory(dagger.internal.Provider<FirebaseFirestore> firestoreProvider) {
    this.firestoreProvider = firestoreProvider;
  }

  @Override
  public FeedbackViewModel get() {
    return newInstance(firestoreProvider.get());
  }

  /**
   * Overload for javax.inject.Provider; the argument goes through Providers.asDaggerProvider before it is stored.
   */
  public static FeedbackViewModel_Factory create(
      javax.inject.Provider<FirebaseFirestore> firestoreProvider) {
    return new FeedbackViewModel_Factory(dagger.internal.Providers.asDaggerProvider(firestoreProvider));
  }

  public static FeedbackViewModel_Factory create(dagger.internal.Provider<FirebaseFirestore> firestoreProvider) {
    return new FeedbackViewModel_Factory(firestoreProvider);
  }

  /**
   * Static, so a caller that already holds a FirebaseFirestore can build the view model without a
   * provider.
   */
  public static FeedbackViewModel newInstance(FirebaseFirestore firestore) {
    return new FeedbackViewModel(firestore);
  }
}
