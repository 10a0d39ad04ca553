package com.zaldavo.goglowai.ui.viewmodels;

public final class PhotoSelectionViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Never assigned; it only ties the class type to the string key below.
   */
  static PhotoSelectionViewModel keepFieldType;

  /**
   * Fully qualified class name of {@link PhotoSelectionViewModel}, used as a map key.
   */
  public static String lazyClassKeyName = "com.zaldavo.goglowai.ui.viewmodels.PhotoSelectionViewModel";
}
