/*
 * Holds UsageGuideViewModel's fully qualified class name as a string, next to a field of that
 * type.
 */
package com.zaldavo.goglowai.ui.viewmodels;

public final class UsageGuideViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.zaldavo.goglowai.ui.viewmodels.UsageGuideViewModel";

  static UsageGuideViewModel keepFieldType;
}
