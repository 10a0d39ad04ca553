package com.zaldavo.goglowai.ui.viewmodels;

public final class RecentPhotosViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Never assigned; it only ties the class type to the string key below.
   */
  static RecentPhotosViewModel keepFieldType;

  /**
   * Fully qualified class name of {@link RecentPhotosViewModel}, used as a map key.
   */
  public static String lazyClassKeyName = "com.zaldavo.goglowai.ui.viewmodels.RecentPhotosViewModel";
}
