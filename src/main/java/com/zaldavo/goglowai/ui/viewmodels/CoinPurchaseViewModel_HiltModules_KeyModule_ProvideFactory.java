/*
 * Exposes KeyModule.provide as a Dagger provider: get boxes its result, always true, into a
 * Boolean, and create returns one shared factory held by InstanceHolder, which the JVM initializes
 * on first access.
 */
package com.zaldavo.goglowai.ui.viewmodels;

public final class CoinPurchaseViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Provider {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CoinPurchaseViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CoinPurchaseViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final CoinPurchaseViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CoinPurchaseViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
