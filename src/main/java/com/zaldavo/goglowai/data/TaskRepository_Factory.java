/*
 * Supplies TaskRepository instances for Dagger: get() takes a FirebaseFirestore from the stored
 * provider and passes it to newInstance, which calls the constructor. The create overloads accept
 * either a javax.inject provider, wrapped via Providers.asDaggerProvider, or a dagger.internal
 * provider stored as it is.
 */
package com.zaldavo.goglowai.data;

import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Providers;

import javax.inject.Provider;

public final class TaskRepository_Factory implements dagger.internal.Provider {
  private final dagger.internal.Provider<FirebaseFirestore> firestoreProvider;

  public TaskRepository_Factory(dagger.internal.Provider<FirebaseFirestore> firestoreProvider) {
    this.firestoreProvider = firestoreProvider;
  }

  @Override
  public TaskRepository get() {
    return newInstance(firestoreProvider.get());
  }

  public static TaskRepository_Factory create(Provider<FirebaseFirestore> firestoreProvider) {
    return new TaskRepository_Factory(Providers.asDaggerProvider(firestoreProvider));
  }

  public static TaskRepository newInstance(FirebaseFirestore firestore) {
    return new TaskRepository(firestore);
  }

  public static TaskRepository_Factory create(dagger.internal.Provider<FirebaseFirestore> firestoreProvider) {
    return new TaskRepository_Factory(firestoreProvider);
  }
}
