/*
 * Holds SearchViewModel's qualified name as a string key, plus a null field of that type.
 */
package com.zaldavo.goglowai.ui.viewmodels;

public final class SearchViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static SearchViewModel keepFieldType = null;

  public static String lazyClassKeyName = "com.zaldavo.goglowai.ui.viewmodels.SearchViewModel";
}
