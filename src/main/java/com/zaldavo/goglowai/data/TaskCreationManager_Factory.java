/*
 * Supplies TaskCreationManager instances for Dagger from three dependencies, a FirebaseFirestore,
 * a CloudFunctionTrigger and a RemoteConfigRepository, each held behind its own provider. Each
 * get() reads all three providers and passes them to newInstance, the only place the constructor
 * is called. The two create overloads let callers start from javax.inject or dagger.internal
 * providers, and either way the fields end up as dagger.internal providers.
 */
package com.zaldavo.goglowai.data;

import app.config.RemoteConfigRepository;

import com.google.firebase.firestore.FirebaseFirestore;
import com.zaldavo.goglowai.data.task.CloudFunctionTrigger;

import dagger.internal.Providers;

import javax.inject.Provider;

public final class TaskCreationManager_Factory implements dagger.internal.Provider {
  private final dagger.internal.Provider<FirebaseFirestore> firestoreProvider;

  private final dagger.internal.Provider<CloudFunctionTrigger> cloudFunctionTriggerProvider;

  private final dagger.internal.Provider<RemoteConfigRepository> remoteConfigManagerProvider;

  public TaskCreationManager_Factory(dagger.internal.Provider<FirebaseFirestore> firestoreProvider,
      dagger.internal.Provider<CloudFunctionTrigger> cloudFunctionTriggerProvider,
      dagger.internal.Provider<RemoteConfigRepository> remoteConfigManagerProvider) {
    this.firestoreProvider = firestoreProvider;
    this.cloudFunctionTriggerProvider = cloudFunctionTriggerProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
  }

  @Override
  public TaskCreationManager get() {
    // Argument order must match the TaskCreationManager constructor: Firestore, trigger, then
    // remote config; the three types differ, so a swap fails to compile instead of miswiring.
    return newInstance(firestoreProvider.get(), cloudFunctionTriggerProvider.get(), remoteConfigManagerProvider.get());
  }

  /**
   * Wraps each javax.inject provider with Providers.asDaggerProvider before construction, so get()
   * treats both create paths alike.
   */
  public static TaskCreationManager_Factory create(Provider<FirebaseFirestore> firestoreProvider,
      Provider<CloudFunctionTrigger> cloudFunctionTriggerProvider,
      Provider<RemoteConfigRepository> remoteConfigManagerProvider) {
    return new TaskCreationManager_Factory(Providers.asDaggerProvider(firestoreProvider),
        Providers.asDaggerProvider(cloudFunctionTriggerProvider),
        Providers.asDaggerProvider(remoteConfigManagerProvider));
  }

  public static TaskCreationManager newInstance(FirebaseFirestore firestore,
      CloudFunctionTrigger cloudFunctionTrigger, RemoteConfigRepository remoteConfigManager) {
    // Also callable directly with ready dependencies, bypassing the providers.
    return new TaskCreationManager(firestore, cloudFunctionTrigger, remoteConfigManager);
  }

  /**
   * Stores the given Providers as they are, without wrapping.
   */
  public static TaskCreationManager_Factory create(dagger.internal.Provider<FirebaseFirestore> firestoreProvider,
      dagger.internal.Provider<CloudFunctionTrigger> cloudFunctionTriggerProvider,
      dagger.internal.Provider<RemoteConfigRepository> remoteConfigManagerProvider) {
    return new TaskCreationManager_Factory(firestoreProvider, cloudFunctionTriggerProvider, remoteConfigManagerProvider);
  }
}
