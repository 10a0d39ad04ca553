/*
 * Holds TasksViewModel's qualified name as a string key, with a null field of that type.
 */
package com.zaldavo.goglowai.ui.viewmodels;

public final class TasksViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static TasksViewModel keepFieldType = null;

  public static String lazyClassKeyName = "com.zaldavo.goglowai.ui.viewmodels.TasksViewModel";
}
