/*
 * Serves KeyModule's constant true as a Dagger Boolean provider; provide delegates to
 * DressingRoomViewModel_HiltModules.KeyModule.provide, and get boxes that result.
 */
package com.zaldavo.goglowai.ui.viewmodels;

public final class DressingRoomViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Provider<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DressingRoomViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DressingRoomViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * Built when InstanceHolder is first initialized, so every create call returns this one
     * instance.
     */
    static final DressingRoomViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DressingRoomViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
