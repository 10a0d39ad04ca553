/*
 * Holds UserContentViewModel's fully qualified class name as a string, next to a field of that
 * type.
 */
package com.zaldavo.goglowai.ui.viewmodels;

public final class UserContentViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.zaldavo.goglowai.ui.viewmodels.UserContentViewModel";

  static UserContentViewModel keepFieldType;
}
