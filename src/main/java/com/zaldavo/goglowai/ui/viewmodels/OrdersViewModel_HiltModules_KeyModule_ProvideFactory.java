/*
 * Dagger provider for OrdersViewModel's key-set entry: get boxes the value of the static provide,
 * which delegates to KeyModule.provide, and create returns the single instance that InstanceHolder
 * builds when it is first loaded.
 */
package com.zaldavo.goglowai.ui.viewmodels;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OrdersViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Provider<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static OrdersViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return OrdersViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final OrdersViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OrdersViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
