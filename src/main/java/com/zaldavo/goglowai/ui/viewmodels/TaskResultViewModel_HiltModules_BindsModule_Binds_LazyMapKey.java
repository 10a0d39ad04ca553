/*
 * Keeps TaskResultViewModel's qualified name as a string key, alongside a null field of that type.
 */
package com.zaldavo.goglowai.ui.viewmodels;

public final class TaskResultViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static TaskResultViewModel keepFieldType = null;

  public static String lazyClassKeyName = "com.zaldavo.goglowai.ui.viewmodels.TaskResultViewModel";
}
