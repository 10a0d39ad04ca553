/*
 * Dagger provider for the key-set flag. get() boxes KeyModule.provide()'s true into a Boolean, and
 * create() hands out one shared instance.
 */
package com.zaldavo.goglowai.ui.viewmodels;

public final class UserContentViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Provider<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static UserContentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return UserContentViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is created when the holder class is first initialized, so it is built lazily and only
   * once.
   */
  public static final class InstanceHolder {
    static final UserContentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UserContentViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
