/*
 * Supplies PopupDisplayManager instances for Dagger: each get() reads a Context from the stored
 * provider and hands it to newInstance, which calls the constructor. Either create overload yields
 * the same factory, one wrapping a javax.inject provider first.
 */
package com.zaldavo.goglowai.data;

import android.content.Context;

import dagger.internal.Providers;

import javax.inject.Provider;

public final class PopupDisplayManager_Factory implements dagger.internal.Provider {
  private final dagger.internal.Provider<Context> contextProvider;

  public PopupDisplayManager_Factory(dagger.internal.Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PopupDisplayManager get() {
    return newInstance(contextProvider.get());
  }

  public static PopupDisplayManager_Factory create(Provider<Context> contextProvider) {
    return new PopupDisplayManager_Factory(Providers.asDaggerProvider(contextProvider));
  }

  public static PopupDisplayManager newInstance(Context context) {
    return new PopupDisplayManager(context);
  }

  /**
   * Takes a dagger.internal provider and stores it unwrapped.
   */
  public static PopupDisplayManager_Factory create(dagger.internal.Provider<Context> contextProvider) {
    return new PopupDisplayManager_Factory(contextProvider);
  }
}
