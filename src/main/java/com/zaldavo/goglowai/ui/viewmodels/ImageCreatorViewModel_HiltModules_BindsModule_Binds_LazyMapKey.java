/*
 * Keeps the fully qualified name of ImageCreatorViewModel as a string key, beside a static field
 * of that type.
 */
package com.zaldavo.goglowai.ui.viewmodels;

public final class ImageCreatorViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ImageCreatorViewModel keepFieldType;

  public static String lazyClassKeyName =  "com.zaldavo.goglowai.ui.viewmodels.ImageCreatorViewModel" ;
}
