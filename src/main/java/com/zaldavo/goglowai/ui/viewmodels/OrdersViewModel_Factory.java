/*
 * Builds OrdersViewModel instances from a FirebaseAuth provider and a FirebaseFirestore provider.
 * The constructor or either create overload stores them, and each get call fetches one value from
 * each and passes both to newInstance, so one call yields one new view model.
 */
package com.zaldavo.goglowai.ui.viewmodels;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

public final class OrdersViewModel_Factory implements dagger.internal.Provider<OrdersViewModel> {
  /**
   * Both provider fields are final and are read again on every get call.
   */
  private final dagger.internal.Provider<FirebaseAuth> authProvider;

  private final dagger.internal.Provider<FirebaseFirestore> firestoreProvider;

  public OrdersViewModel_Factory(dagger.internal.Provider<FirebaseAuth> authProvider,
      dagger.internal.Provider<FirebaseFirestore> firestoreProvider) {
    this.authProvider = authProvider;
    this.firestoreProvider = firestoreProvider;
  }

  @Override
  public OrdersViewModel get() {
    // Auth is fetched first, then Firestore, matching the constructor order.
    return newInstance(authProvider.get(), firestoreProvider.get());
  }

  public static OrdersViewModel_Factory create(
      javax.inject.Provider<FirebaseAuth> authProvider,
      javax.inject.Provider<FirebaseFirestore> firestoreProvider) {
    // This overload takes javax.inject.Provider arguments and runs each through Providers.asDaggerProvider.
    return new OrdersViewModel_Factory(dagger.internal.Providers.asDaggerProvider(authProvider), dagger.internal.Providers.asDaggerProvider(firestoreProvider));
  }

  public static OrdersViewModel_Factory create(
      dagger.internal.Provider<FirebaseAuth> authProvider,
      dagger.internal.Provider<FirebaseFirestore> firestoreProvider) {
    // These arguments are already Dagger providers, so they are stored as passed.
    return new OrdersViewModel_Factory(authProvider, firestoreProvider);
  }

  public static OrdersViewModel newInstance(FirebaseAuth auth, FirebaseFirestore firestore) {
    // Nothing here checks the dependencies for null.
    return new OrdersViewModel(auth, firestore);
  }
}
