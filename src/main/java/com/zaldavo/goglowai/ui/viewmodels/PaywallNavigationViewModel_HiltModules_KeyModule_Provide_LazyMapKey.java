/*
 * Holds PaywallNavigationViewModel's qualified class name as the string key for KeyModule.provide,
 * plus a static field of that type.
 */
package com.zaldavo.goglowai.ui.viewmodels;

public final class PaywallNavigationViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.zaldavo.goglowai.ui.viewmodels.PaywallNavigationViewModel";

  static PaywallNavigationViewModel keepFieldType;

  public PaywallNavigationViewModel_HiltModules_KeyModule_Provide_LazyMapKey() {
  }
}
