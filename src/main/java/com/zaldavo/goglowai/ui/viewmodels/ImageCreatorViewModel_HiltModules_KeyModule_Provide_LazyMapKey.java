/*
 * Keeps ImageCreatorViewModel's fully qualified name as a string key, with a static field of that
 * type.
 */
package com.zaldavo.goglowai.ui.viewmodels;

public final class ImageCreatorViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static ImageCreatorViewModel keepFieldType;
  public static String lazyClassKeyName = "com.zaldavo.goglowai.ui.viewmodels.ImageCreatorViewModel";
}
