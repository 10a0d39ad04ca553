/*
 * Dagger provider for ImageCreatorViewModel's Boolean key-set entry. get boxes the result of the
 * static provide, which just forwards to the module's KeyModule.provide.
 */
package com.zaldavo.goglowai.ui.viewmodels;

public final class ImageCreatorViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Provider<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ImageCreatorViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Every create call returns the one instance InstanceHolder builds when that class first
    // loads.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ImageCreatorViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final ImageCreatorViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ImageCreatorViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
