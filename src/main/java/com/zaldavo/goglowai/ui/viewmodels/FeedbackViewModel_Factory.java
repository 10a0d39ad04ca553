package com.zaldavo.goglowai.ui.viewmodels;

import com.google.firebase.firestore.FirebaseFirestore;

/**
 * Every get() builds a new FeedbackViewModel with the FirebaseFirestore the provider returns then.
 */
public final class FeedbackViewModel_Factory implements g8.d_2<FeedbackViewModel> {
  private final g8.d_2<FirebaseFirestore> firestoreProvider;

  public FeedbackViewModel_Factory(g8.d_2<FirebaseFirestore> firestoreProvider) {
    this.firestoreProvider = firestoreProvider;
  }

  @Override
  public FeedbackViewModel get() {
    return newInstance(firestoreProvider.get());
  }

  /**
   * Overload for javax.inject.Provider; the argument goes through g8.e_2.a before it is stored.
   */
  public static FeedbackViewModel_Factory create(
      javax.inject.Provider<FirebaseFirestore> firestoreProvider) {
    return new FeedbackViewModel_Factory(g8.e_2.a(firestoreProvider));
  }

  public static FeedbackViewModel_Factory create(g8.d_2<FirebaseFirestore> firestoreProvider) {
    return new FeedbackViewModel_Factory(firestoreProvider);
  }

  public static FeedbackViewModel newInstance(FirebaseFirestore firestore) {
    return new FeedbackViewModel(firestore);
  }
}
