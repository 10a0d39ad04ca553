/*
 * Keeps the fully qualified name of HairstyleStudioViewModel as a string key, beside a static
 * field of that type.
 */
package com.zaldavo.goglowai.ui.viewmodels;

public final class HairstyleStudioViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static HairstyleStudioViewModel keepFieldType;

  public static String lazyClassKeyName =  "com.zaldavo.goglowai.ui.viewmodels.HairstyleStudioViewModel" ;
}
