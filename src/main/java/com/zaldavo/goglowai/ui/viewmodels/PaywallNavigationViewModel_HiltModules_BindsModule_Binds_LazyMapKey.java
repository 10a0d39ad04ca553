/*
 * Holds PaywallNavigationViewModel's qualified class name as the string key for the binds method,
 * plus a static field of that type.
 */
package com.zaldavo.goglowai.ui.viewmodels;

public final class PaywallNavigationViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.zaldavo.goglowai.ui.viewmodels.PaywallNavigationViewModel";

  static PaywallNavigationViewModel keepFieldType;

  public PaywallNavigationViewModel_HiltModules_BindsModule_Binds_LazyMapKey() {
  }
}
