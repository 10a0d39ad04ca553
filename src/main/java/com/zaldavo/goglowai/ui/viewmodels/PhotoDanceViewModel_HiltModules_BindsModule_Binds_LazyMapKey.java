/*
 * String key naming PhotoDanceViewModel's qualified class for the binds method, with a static
 * field of that type.
 */
package com.zaldavo.goglowai.ui.viewmodels;

public final class PhotoDanceViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.zaldavo.goglowai.ui.viewmodels.PhotoDanceViewModel";

  static PhotoDanceViewModel keepFieldType;

  public PhotoDanceViewModel_HiltModules_BindsModule_Binds_LazyMapKey() {
  }
}
