/*
 * Dagger provider for ThemeManager: get reads a Context from the stored provider and passes it to
 * newInstance, and the two static create overloads build the factory from either a Dagger or a
 * javax.inject provider.
 */
package com.zaldavo.goglowai.ui.theme;

import android.content.Context;


import javax.inject.Provider;

public final class ThemeManager_Factory implements dagger.internal.Provider {
  private final dagger.internal.Provider<Context> contextProvider;

  public ThemeManager_Factory(dagger.internal.Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ThemeManager get() {
    // Nothing is cached, so each call asks for a Context again and returns a new ThemeManager.
    return newInstance(contextProvider.get());
  }

  /**
   * Overload for a javax.inject Provider, which is passed through Providers.asDaggerProvider before use.
   */
  public static ThemeManager_Factory create(Provider<Context> contextProvider) {
    return new ThemeManager_Factory(dagger.internal.Providers.asDaggerProvider(contextProvider));
  }

  public static ThemeManager_Factory create(dagger.internal.Provider<Context> contextProvider) {
    return new ThemeManager_Factory(contextProvider);
  }

  public static ThemeManager newInstance(Context context) {
    return new ThemeManager(context);
  }
}
