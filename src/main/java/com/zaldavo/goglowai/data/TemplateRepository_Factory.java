package com.zaldavo.goglowai.data;

import android.content.Context;

import app.config.RemoteConfigRepository;

import com.google.firebase.firestore.FirebaseFirestore;

import di.DependencyProvider;
import di.ProviderFactories;

import javax.inject.Provider;

/**
 * Five providers feed one TemplateRepository per get(). The NewTemplateManager and
 * PopupDisplayManager come through providers, so their lifetime is set by those bindings and not
 * here.
 */
public final class TemplateRepository_Factory implements DependencyProvider {
  private final DependencyProvider<FirebaseFirestore> firestoreProvider;

  private final DependencyProvider<RemoteConfigRepository> remoteConfigManagerProvider;

  private final DependencyProvider<NewTemplateManager> newTemplateManagerProvider;

  private final DependencyProvider<PopupDisplayManager> popupDisplayManagerProvider;

  private final DependencyProvider<Context> contextProvider;

  public TemplateRepository_Factory(DependencyProvider<FirebaseFirestore> firestoreProvider,
      DependencyProvider<RemoteConfigRepository> remoteConfigManagerProvider,
      DependencyProvider<NewTemplateManager> newTemplateManagerProvider,
      DependencyProvider<PopupDisplayManager> popupDisplayManagerProvider,
      DependencyProvider<Context> contextProvider) {
    this.firestoreProvider = firestoreProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
    this.newTemplateManagerProvider = newTemplateManagerProvider;
    this.popupDisplayManagerProvider = popupDisplayManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public TemplateRepository get() {
    // All five providers are read left to right in the constructor's parameter order. A new
    // dependency must be added consistently to the fields, both create overloads and newInstance.
    return newInstance(firestoreProvider.get(), remoteConfigManagerProvider.get(), newTemplateManagerProvider.get(), popupDisplayManagerProvider.get(), contextProvider.get());
  }

  /**
   * Each javax.inject provider is wrapped individually, keeping the same five-argument order as
   * the constructor.
   */
  public static TemplateRepository_Factory create(Provider<FirebaseFirestore> firestoreProvider,
      Provider<RemoteConfigRepository> remoteConfigManagerProvider,
      Provider<NewTemplateManager> newTemplateManagerProvider,
      Provider<PopupDisplayManager> popupDisplayManagerProvider,
      Provider<Context> contextProvider) {
    return new TemplateRepository_Factory(ProviderFactories.asDependencyProvider(firestoreProvider),
        ProviderFactories.asDependencyProvider(remoteConfigManagerProvider),
        ProviderFactories.asDependencyProvider(newTemplateManagerProvider),
        ProviderFactories.asDependencyProvider(popupDisplayManagerProvider),
        ProviderFactories.asDependencyProvider(contextProvider));
  }

  /**
   * Direct construction path, and the single place that fixes the argument order every other
   * method follows.
   */
  public static TemplateRepository newInstance(FirebaseFirestore firestore,
      RemoteConfigRepository remoteConfigManager, NewTemplateManager newTemplateManager,
      PopupDisplayManager popupDisplayManager, Context context) {
    return new TemplateRepository(firestore, remoteConfigManager, newTemplateManager, popupDisplayManager, context);
  }

  /**
   * Keeps the given DependencyProviders as they are and passes them straight to the constructor.
   */
  public static TemplateRepository_Factory create(DependencyProvider<FirebaseFirestore> firestoreProvider,
      DependencyProvider<RemoteConfigRepository> remoteConfigManagerProvider,
      DependencyProvider<NewTemplateManager> newTemplateManagerProvider,
      DependencyProvider<PopupDisplayManager> popupDisplayManagerProvider,
      DependencyProvider<Context> contextProvider) {
    return new TemplateRepository_Factory(firestoreProvider, remoteConfigManagerProvider, newTemplateManagerProvider, popupDisplayManagerProvider, contextProvider);
  }
}
