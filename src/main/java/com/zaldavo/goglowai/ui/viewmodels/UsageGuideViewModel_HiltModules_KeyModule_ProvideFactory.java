/*
 * Dagger provider for the key-set flag. get() boxes KeyModule.provide()'s true into a Boolean, and
 * create() hands out one shared instance.
 */
package com.zaldavo.goglowai.ui.viewmodels;

public final class UsageGuideViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Provider<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static UsageGuideViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return UsageGuideViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder is initialized on first access to INSTANCE, so the single instance is created
   * lazily and once.
   */
  public static final class InstanceHolder {
    static final UsageGuideViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UsageGuideViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
