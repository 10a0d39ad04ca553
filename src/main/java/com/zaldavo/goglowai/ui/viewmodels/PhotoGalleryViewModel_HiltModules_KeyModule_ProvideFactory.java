/*
 * Exposes PhotoGalleryViewModel_HiltModules.KeyModule.provide() as a Dagger Boolean provider;
 * create() hands out one shared instance, and get() boxes the static provide() result.
 */
package com.zaldavo.goglowai.ui.viewmodels;

public final class PhotoGalleryViewModel_HiltModules_KeyModule_ProvideFactory
    implements dagger.internal.Provider<Boolean> {
  public static PhotoGalleryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PhotoGalleryViewModel_HiltModules.KeyModule.provide();
  }

  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * INSTANCE is built when InstanceHolder is first initialized, which happens on the first
   * create() call, not when the outer class loads.
   */
  public static final class InstanceHolder {
    static final PhotoGalleryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PhotoGalleryViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
