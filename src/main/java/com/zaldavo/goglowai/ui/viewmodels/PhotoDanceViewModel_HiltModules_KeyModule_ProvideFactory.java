/*
 * Dagger provider for PhotoDanceViewModel's key-set entry: get boxes the static provide, which
 * delegates to KeyModule.provide and so returns true, and create returns the one instance that
 * InstanceHolder builds on first access.
 */
package com.zaldavo.goglowai.ui.viewmodels;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PhotoDanceViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Provider<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PhotoDanceViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PhotoDanceViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final PhotoDanceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PhotoDanceViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
