/*
 * String key naming PhotoGalleryViewModel's qualified class for the binds method, with a static
 * field of that type.
 */
package com.zaldavo.goglowai.ui.viewmodels;

public final class PhotoGalleryViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.zaldavo.goglowai.ui.viewmodels.PhotoGalleryViewModel";

  static PhotoGalleryViewModel keepFieldType;

  public PhotoGalleryViewModel_HiltModules_BindsModule_Binds_LazyMapKey() {
  }
}
