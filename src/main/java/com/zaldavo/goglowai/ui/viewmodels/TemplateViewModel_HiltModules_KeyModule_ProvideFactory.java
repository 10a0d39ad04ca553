/*
 * Dagger provider for the key-set flag. get() boxes KeyModule.provide()'s true into a Boolean, and
 * create() hands out one shared instance.
 */
package com.zaldavo.goglowai.ui.viewmodels;

public final class TemplateViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Provider<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TemplateViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TemplateViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is initialized on first access to INSTANCE, so the instance is created lazily
   * and only once, under JVM class initialization.
   */
  public static final class InstanceHolder {
    static final TemplateViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TemplateViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
