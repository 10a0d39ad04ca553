/*
 * Holds OrdersViewModel's qualified class name as the string key for KeyModule.provide, plus a
 * static field typed to that class.
 */
package com.zaldavo.goglowai.ui.viewmodels;

public final class OrdersViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.zaldavo.goglowai.ui.viewmodels.OrdersViewModel";

  static OrdersViewModel keepFieldType;

  public OrdersViewModel_HiltModules_KeyModule_Provide_LazyMapKey() {
  }
}
