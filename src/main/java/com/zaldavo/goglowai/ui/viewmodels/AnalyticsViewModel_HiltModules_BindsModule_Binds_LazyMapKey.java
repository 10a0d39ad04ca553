/*
 * Holds AnalyticsViewModel's qualified class name as a string key, beside a field of that type.
 */
package com.zaldavo.goglowai.ui.viewmodels;

public final class AnalyticsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static AnalyticsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.zaldavo.goglowai.ui.viewmodels.AnalyticsViewModel";
}
