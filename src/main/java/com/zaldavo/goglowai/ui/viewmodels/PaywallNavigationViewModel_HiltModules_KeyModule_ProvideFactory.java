/*
 * Dagger provider for PaywallNavigationViewModel's key-set entry: get boxes the static provide,
 * which delegates to KeyModule.provide and so returns true, and create returns the one instance
 * that InstanceHolder builds on first access.
 */
package com.zaldavo.goglowai.ui.viewmodels;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PaywallNavigationViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Provider<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PaywallNavigationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PaywallNavigationViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final PaywallNavigationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PaywallNavigationViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
