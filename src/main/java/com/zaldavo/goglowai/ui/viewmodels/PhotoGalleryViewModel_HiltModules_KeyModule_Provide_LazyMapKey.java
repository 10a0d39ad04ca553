package com.zaldavo.goglowai.ui.viewmodels;

public final class PhotoGalleryViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Never assigned; it only ties the class type to the string key below.
   */
  static PhotoGalleryViewModel keepFieldType;

  /**
   * Fully qualified class name of {@link PhotoGalleryViewModel}, used as a map key.
   */
  public static String lazyClassKeyName = "com.zaldavo.goglowai.ui.viewmodels.PhotoGalleryViewModel";
}
