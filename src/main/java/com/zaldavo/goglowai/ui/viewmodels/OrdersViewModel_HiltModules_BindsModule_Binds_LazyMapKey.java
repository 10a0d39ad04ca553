/*
 * Keeps OrdersViewModel's qualified class name as a string key, alongside a static field typed to
 * that class.
 */
package com.zaldavo.goglowai.ui.viewmodels;

public final class OrdersViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.zaldavo.goglowai.ui.viewmodels.OrdersViewModel";

  static OrdersViewModel keepFieldType;

  public OrdersViewModel_HiltModules_BindsModule_Binds_LazyMapKey() {
  }
}
