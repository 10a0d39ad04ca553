/*
 * Dagger provider for MakeupStudioViewModel's Boolean key-set entry. get boxes the result of the
 * static provide, which just forwards to the module's KeyModule.provide.
 */
package com.zaldavo.goglowai.ui.viewmodels;

public final class MakeupStudioViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Provider<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MakeupStudioViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Every create call returns the one instance InstanceHolder builds when that class first
    // loads.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MakeupStudioViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final MakeupStudioViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MakeupStudioViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
