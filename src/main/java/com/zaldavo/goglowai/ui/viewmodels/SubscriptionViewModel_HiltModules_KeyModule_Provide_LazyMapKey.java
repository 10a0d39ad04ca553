/*
 * Holds SubscriptionViewModel's qualified name as a string key, beside a null field of that type.
 */
package com.zaldavo.goglowai.ui.viewmodels;

public final class SubscriptionViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static SubscriptionViewModel keepFieldType = null;

  public static String lazyClassKeyName = "com.zaldavo.goglowai.ui.viewmodels.SubscriptionViewModel";
}
