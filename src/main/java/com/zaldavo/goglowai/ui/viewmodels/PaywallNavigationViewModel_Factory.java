/*
 * Builds PaywallNavigationViewModel for Dagger from one RemoteConfigRepository provider. The
 * constructor only stores the provider, and get resolves it on every call and passes the value to
 * newInstance, which calls the view model constructor. The create overloads are the entry points
 * and take either a javax.inject provider or a Dagger provider.
 */
package com.zaldavo.goglowai.ui.viewmodels;

import app.config.RemoteConfigRepository;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PaywallNavigationViewModel_Factory implements dagger.internal.Provider<PaywallNavigationViewModel> {
  private final dagger.internal.Provider<RemoteConfigRepository> remoteConfigManagerProvider;

  public PaywallNavigationViewModel_Factory(
      dagger.internal.Provider<RemoteConfigRepository> remoteConfigManagerProvider) {
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
  }

  @Override
  public PaywallNavigationViewModel get() {
    return newInstance(remoteConfigManagerProvider.get());
  }

  // This overload adapts a javax.inject.Provider through Providers.asDaggerProvider. The dagger.internal.Provider overload below
  // stores its argument unchanged.
  public static PaywallNavigationViewModel_Factory create(
      Provider<RemoteConfigRepository> remoteConfigManagerProvider) {
    return new PaywallNavigationViewModel_Factory(dagger.internal.Providers.asDaggerProvider(remoteConfigManagerProvider));
  }

  // Takes a dependency that is already resolved, so it works without any provider; get goes
  // through here, so both paths build the view model the same way.
  public static PaywallNavigationViewModel newInstance(RemoteConfigRepository remoteConfigManager) {
    return new PaywallNavigationViewModel(remoteConfigManager);
  }

  public static PaywallNavigationViewModel_Factory create(
      dagger.internal.Provider<RemoteConfigRepository> remoteConfigManagerProvider) {
    return new PaywallNavigationViewModel_Factory(remoteConfigManagerProvider);
  }
}
