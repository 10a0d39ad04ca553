/*
 * The same key string as the BindsModule holder, here for KeyModule's provide method.
 */
package com.zaldavo.goglowai.ui.theme;

public final class ThemeViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static ThemeViewModel keepFieldType;

  public static String lazyClassKeyName = "com.zaldavo.goglowai.ui.theme.ThemeViewModel";
}
