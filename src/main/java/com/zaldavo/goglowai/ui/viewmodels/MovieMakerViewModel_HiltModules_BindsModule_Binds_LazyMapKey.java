/*
 * Keeps MovieMakerViewModel's fully qualified name as a string key, with a static field of that
 * type.
 */
package com.zaldavo.goglowai.ui.viewmodels;

public final class MovieMakerViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static MovieMakerViewModel keepFieldType;
  public static String lazyClassKeyName = "com.zaldavo.goglowai.ui.viewmodels.MovieMakerViewModel";
}
