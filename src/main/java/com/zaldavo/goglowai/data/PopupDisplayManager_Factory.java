package com.zaldavo.goglowai.data;

import android.content.Context;

import di.DependencyProvider;
import di.ProviderFactories;

import javax.inject.Provider;

/**
 * Returns a fresh PopupDisplayManager on each get(), built from whatever Context the provider
 * yields at that moment.
 */
public final class PopupDisplayManager_Factory implements DependencyProvider {
  private final DependencyProvider<Context> contextProvider;

  public PopupDisplayManager_Factory(DependencyProvider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PopupDisplayManager get() {
    return newInstance(contextProvider.get());
  }

  /**
   * Wraps a javax.inject Provider and then uses the same constructor as the other overload.
   */
  public static PopupDisplayManager_Factory create(Provider<Context> contextProvider) {
    return new PopupDisplayManager_Factory(ProviderFactories.asDependencyProvider(contextProvider));
  }

  public static PopupDisplayManager newInstance(Context context) {
    return new PopupDisplayManager(context);
  }

  public static PopupDisplayManager_Factory create(DependencyProvider<Context> contextProvider) {
    return new PopupDisplayManager_Factory(contextProvider);
  }
}
