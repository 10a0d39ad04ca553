/*
 * String key naming PaywallViewModel's qualified class for the binds method, with a static field
 * of that type.
 */
package com.zaldavo.goglowai.ui.viewmodels;

public final class PaywallViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.zaldavo.goglowai.ui.viewmodels.PaywallViewModel";

  static PaywallViewModel keepFieldType;

  public PaywallViewModel_HiltModules_BindsModule_Binds_LazyMapKey() {
  }
}
