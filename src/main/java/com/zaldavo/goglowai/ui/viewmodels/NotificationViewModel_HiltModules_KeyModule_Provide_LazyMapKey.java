/*
 * Keeps NotificationViewModel's fully qualified name as a string key, with a static field of that
 * type.
 */
package com.zaldavo.goglowai.ui.viewmodels;

public final class NotificationViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static NotificationViewModel keepFieldType;
  public static String lazyClassKeyName = "com.zaldavo.goglowai.ui.viewmodels.NotificationViewModel";
}
