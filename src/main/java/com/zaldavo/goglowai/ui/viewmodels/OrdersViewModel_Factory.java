package com.zaldavo.goglowai.ui.viewmodels;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

/**
 * Builds OrdersViewModel and caches no instance.
 */
public final class OrdersViewModel_Factory implements g8.d_2<OrdersViewModel> {
  private final g8.d_2<FirebaseAuth> authProvider;

  private final g8.d_2<FirebaseFirestore> firestoreProvider;

  public OrdersViewModel_Factory(g8.d_2<FirebaseAuth> authProvider,
      g8.d_2<FirebaseFirestore> firestoreProvider) {
    this.authProvider = authProvider;
    this.firestoreProvider = firestoreProvider;
  }

  @Override
  public OrdersViewModel get() {
    // Each get() fetches auth and firestore, then builds a new view model in constructor order.
    return newInstance(authProvider.get(), firestoreProvider.get());
  }

  public static OrdersViewModel_Factory create(
      javax.inject.Provider<FirebaseAuth> authProvider,
      javax.inject.Provider<FirebaseFirestore> firestoreProvider) {
    // This overload takes javax.inject.Provider arguments and runs each through g8.e_2.a.
    return new OrdersViewModel_Factory(g8.e_2.a(authProvider), g8.e_2.a(firestoreProvider));
  }

  public static OrdersViewModel_Factory create(
      g8.d_2<FirebaseAuth> authProvider,
      g8.d_2<FirebaseFirestore> firestoreProvider) {
    return new OrdersViewModel_Factory(authProvider, firestoreProvider);
  }

  public static OrdersViewModel newInstance(FirebaseAuth auth, FirebaseFirestore firestore) {
    return new OrdersViewModel(auth, firestore);
  }
}
