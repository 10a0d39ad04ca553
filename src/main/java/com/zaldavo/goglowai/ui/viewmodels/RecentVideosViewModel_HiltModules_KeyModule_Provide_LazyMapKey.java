package com.zaldavo.goglowai.ui.viewmodels;

public final class RecentVideosViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Never assigned; it only ties the class type to the string key below.
   */
  static RecentVideosViewModel keepFieldType;

  /**
   * Fully qualified class name of {@link RecentVideosViewModel}, used as a map key.
   */
  public static String lazyClassKeyName = "com.zaldavo.goglowai.ui.viewmodels.RecentVideosViewModel";
}
