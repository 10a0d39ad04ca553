/*
 * Holds CreateProductViewModel's qualified class name as KeyModule's string key, beside a field of
 * that type.
 */
package com.zaldavo.goglowai.ui.viewmodels;

public final class CreateProductViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static CreateProductViewModel keepFieldType;

  public static String lazyClassKeyName = "com.zaldavo.goglowai.ui.viewmodels.CreateProductViewModel";
}
