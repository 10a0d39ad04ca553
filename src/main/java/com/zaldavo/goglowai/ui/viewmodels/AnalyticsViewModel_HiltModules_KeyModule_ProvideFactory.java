/*
 * Exposes KeyModule.provide as a Dagger provider: get boxes its result, always true, into a
 * Boolean, and create returns one shared factory held by InstanceHolder, which the JVM initializes
 * on first access.
 */
package com.zaldavo.goglowai.ui.viewmodels;

public final class AnalyticsViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Provider {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AnalyticsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AnalyticsViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final AnalyticsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AnalyticsViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
