/*
 * Supplies TemplateRepository instances for Dagger from five dependencies: Firestore, remote
 * config, a NewTemplateManager, a PopupDisplayManager and an Android Context. Each get() reads
 * every provider once and passes the results to newInstance, the only place the constructor runs.
 * The create overload taking javax.inject providers wraps all five, and the other stores them as
 * given, so get() sees the same field types either way.
 */
package com.zaldavo.goglowai.data;

import android.content.Context;

import app.config.RemoteConfigRepository;

import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Providers;

import javax.inject.Provider;

public final class TemplateRepository_Factory implements dagger.internal.Provider {
  private final dagger.internal.Provider<FirebaseFirestore> firestoreProvider;

  private final dagger.internal.Provider<RemoteConfigRepository> remoteConfigManagerProvider;

  private final dagger.internal.Provider<NewTemplateManager> newTemplateManagerProvider;

  /**
   * Fields hold providers rather than instances, so each get() can receive fresh dependencies when
   * the providers create them.
   */
  private final dagger.internal.Provider<PopupDisplayManager> popupDisplayManagerProvider;

  private final dagger.internal.Provider<Context> contextProvider;

  public TemplateRepository_Factory(dagger.internal.Provider<FirebaseFirestore> firestoreProvider,
      dagger.internal.Provider<RemoteConfigRepository> remoteConfigManagerProvider,
      dagger.internal.Provider<NewTemplateManager> newTemplateManagerProvider,
      dagger.internal.Provider<PopupDisplayManager> popupDisplayManagerProvider,
      dagger.internal.Provider<Context> contextProvider) {
    this.firestoreProvider = firestoreProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
    this.newTemplateManagerProvider = newTemplateManagerProvider;
    this.popupDisplayManagerProvider = popupDisplayManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public TemplateRepository get() {
    // All five dependencies have distinct types, so a swapped argument here fails to compile
    // rather than passing the wrong object to the constructor.
    return newInstance(firestoreProvider.get(), remoteConfigManagerProvider.get(), newTemplateManagerProvider.get(), popupDisplayManagerProvider.get(), contextProvider.get());
  }

  /**
   * Wraps all five javax.inject providers with Providers.asDaggerProvider so the fields hold
   * dagger.internal providers whichever create overload is used.
   */
  public static TemplateRepository_Factory create(Provider<FirebaseFirestore> firestoreProvider,
      Provider<RemoteConfigRepository> remoteConfigManagerProvider,
      Provider<NewTemplateManager> newTemplateManagerProvider,
      Provider<PopupDisplayManager> popupDisplayManagerProvider,
      Provider<Context> contextProvider) {
    return new TemplateRepository_Factory(Providers.asDaggerProvider(firestoreProvider),
        Providers.asDaggerProvider(remoteConfigManagerProvider),
        Providers.asDaggerProvider(newTemplateManagerProvider),
        Providers.asDaggerProvider(popupDisplayManagerProvider),
        Providers.asDaggerProvider(contextProvider));
  }

  /**
   * Also callable directly with ready dependencies, bypassing the providers entirely.
   */
  public static TemplateRepository newInstance(FirebaseFirestore firestore,
      RemoteConfigRepository remoteConfigManager, NewTemplateManager newTemplateManager,
      PopupDisplayManager popupDisplayManager, Context context) {
    return new TemplateRepository(firestore, remoteConfigManager, newTemplateManager, popupDisplayManager, context);
  }

  /**
   * Keeps the given Providers as they are and passes them straight to the constructor.
   */
  public static TemplateRepository_Factory create(dagger.internal.Provider<FirebaseFirestore> firestoreProvider,
      dagger.internal.Provider<RemoteConfigRepository> remoteConfigManagerProvider,
      dagger.internal.Provider<NewTemplateManager> newTemplateManagerProvider,
      dagger.internal.Provider<PopupDisplayManager> popupDisplayManagerProvider,
      dagger.internal.Provider<Context> contextProvider) {
    return new TemplateRepository_Factory(firestoreProvider, remoteConfigManagerProvider, newTemplateManagerProvider, popupDisplayManagerProvider, contextProvider);
  }
}
