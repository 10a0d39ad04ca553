/*
 * Stores SingleTaskViewModel's qualified name as a string key, alongside a null field of that
 * type.
 */
package com.zaldavo.goglowai.ui.viewmodels;

public final class SingleTaskViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static SingleTaskViewModel keepFieldType = null;

  public static String lazyClassKeyName = "com.zaldavo.goglowai.ui.viewmodels.SingleTaskViewModel";
}
