/*
 * Dagger provider for ThemeViewModel: get obtains a ThemeManager from the stored provider and
 * hands it to newInstance, while the static create overloads turn either a Dagger or a
 * javax.inject provider into a new factory.
 */
package com.zaldavo.goglowai.ui.theme;

import javax.inject.Provider;

public final class ThemeViewModel_Factory implements dagger.internal.Provider {
  private final dagger.internal.Provider<ThemeManager> themeManagerProvider;

  public ThemeViewModel_Factory(dagger.internal.Provider<ThemeManager> themeManagerProvider) {
    this.themeManagerProvider = themeManagerProvider;
  }

  @Override
  public ThemeViewModel get() {
    // The factory holds no instance, so every call builds a new ThemeViewModel; whether the
    // ThemeManager is shared depends on the provider passed in.
    return newInstance(themeManagerProvider.get());
  }

  /**
   * Overload for a javax.inject Provider, which is passed through Providers.asDaggerProvider before use.
   */
  public static ThemeViewModel_Factory create(Provider<ThemeManager> themeManagerProvider) {
    return new ThemeViewModel_Factory(dagger.internal.Providers.asDaggerProvider(themeManagerProvider));
  }

  public static ThemeViewModel_Factory create(dagger.internal.Provider<ThemeManager> themeManagerProvider) {
    return new ThemeViewModel_Factory(themeManagerProvider);
  }

  public static ThemeViewModel newInstance(ThemeManager themeManager) {
    return new ThemeViewModel(themeManager);
  }
}
