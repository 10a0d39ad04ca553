/*
 * Exposes RecentPhotosViewModel_HiltModules.KeyModule.provide(), which returns true, as a Dagger
 * Boolean provider; create() returns one shared instance from InstanceHolder.
 */
package com.zaldavo.goglowai.ui.viewmodels;

public final class RecentPhotosViewModel_HiltModules_KeyModule_ProvideFactory
    implements dagger.internal.Provider<Boolean> {
  public static RecentPhotosViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RecentPhotosViewModel_HiltModules.KeyModule.provide();
  }

  @Override
  public Boolean get() {
    return provide();
  }

  public static final class InstanceHolder {
    /**
     * Built on the first create(), when InstanceHolder is first initialized.
     */
    static final RecentPhotosViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RecentPhotosViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
