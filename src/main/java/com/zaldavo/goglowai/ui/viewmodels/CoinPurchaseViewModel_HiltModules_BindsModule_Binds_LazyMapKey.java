/*
 * Holds CoinPurchaseViewModel's qualified class name as a string key, beside a field of that type.
 */
package com.zaldavo.goglowai.ui.viewmodels;

public final class CoinPurchaseViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static CoinPurchaseViewModel keepFieldType;

  public static String lazyClassKeyName = "com.zaldavo.goglowai.ui.viewmodels.CoinPurchaseViewModel";
}
