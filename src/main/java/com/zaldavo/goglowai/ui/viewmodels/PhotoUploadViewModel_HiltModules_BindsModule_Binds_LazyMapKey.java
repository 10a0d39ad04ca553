package com.zaldavo.goglowai.ui.viewmodels;

public final class PhotoUploadViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Never assigned; it only ties the class type to the string key below.
   */
  static PhotoUploadViewModel keepFieldType;

  /**
   * Fully qualified class name of {@link PhotoUploadViewModel}, used as a map key.
   */
  public static String lazyClassKeyName = "com.zaldavo.goglowai.ui.viewmodels.PhotoUploadViewModel";
}
