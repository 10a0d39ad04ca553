package com.zaldavo.goglowai.ui.theme;

import android.content.Context;

import g8.d_2;
import g8.e_2;

import javax.inject.Provider;

/**
 * Builds a new ThemeManager on every get(). Nothing is cached in this class.
 */
public final class ThemeManager_Factory implements d_2 {
  private final d_2<Context> contextProvider;

  public ThemeManager_Factory(d_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ThemeManager get() {
    return newInstance(contextProvider.get());
  }

  /**
   * Overload for a javax.inject Provider, which is passed through e_2.a before use.
   */
  public static ThemeManager_Factory create(Provider<Context> contextProvider) {
    return new ThemeManager_Factory(e_2.a(contextProvider));
  }

  public static ThemeManager_Factory create(d_2<Context> contextProvider) {
    return new ThemeManager_Factory(contextProvider);
  }

  public static ThemeManager newInstance(Context context) {
    return new ThemeManager(context);
  }
}
