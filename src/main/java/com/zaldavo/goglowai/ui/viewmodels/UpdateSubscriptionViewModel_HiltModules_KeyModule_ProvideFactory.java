/*
 * Dagger provider for the key-set flag. get() boxes KeyModule.provide()'s true into a Boolean, and
 * create() returns one shared instance.
 */
package com.zaldavo.goglowai.ui.viewmodels;

public final class UpdateSubscriptionViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Provider<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static UpdateSubscriptionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return UpdateSubscriptionViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is built when the holder class is first initialized, which gives a single, lazily
   * created instance under JVM class initialization.
   */
  public static final class InstanceHolder {
    static final UpdateSubscriptionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UpdateSubscriptionViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
