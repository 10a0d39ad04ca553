/*
 * Holds UpdateSubscriptionViewModel's fully qualified class name as a string, next to a field of
 * that type.
 */
package com.zaldavo.goglowai.ui.viewmodels;

public final class UpdateSubscriptionViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.zaldavo.goglowai.ui.viewmodels.UpdateSubscriptionViewModel";

  static UpdateSubscriptionViewModel keepFieldType;
}
