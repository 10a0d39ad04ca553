package com.zaldavo.goglowai.ui.theme;

import g8.d_2;
import g8.e_2;

import javax.inject.Provider;

/**
 * Each get() asks for a ThemeManager and builds a fresh ThemeViewModel. Nothing is cached in this
 * class.
 */
public final class ThemeViewModel_Factory implements d_2 {
  private final d_2<ThemeManager> themeManagerProvider;

  public ThemeViewModel_Factory(d_2<ThemeManager> themeManagerProvider) {
    this.themeManagerProvider = themeManagerProvider;
  }

  @Override
  public ThemeViewModel get() {
    return newInstance(themeManagerProvider.get());
  }

  /**
   * Overload for a javax.inject Provider, which is passed through e_2.a before use.
   */
  public static ThemeViewModel_Factory create(Provider<ThemeManager> themeManagerProvider) {
    return new ThemeViewModel_Factory(e_2.a(themeManagerProvider));
  }

  public static ThemeViewModel_Factory create(d_2<ThemeManager> themeManagerProvider) {
    return new ThemeViewModel_Factory(themeManagerProvider);
  }

  public static ThemeViewModel newInstance(ThemeManager themeManager) {
    return new ThemeViewModel(themeManager);
  }
}
