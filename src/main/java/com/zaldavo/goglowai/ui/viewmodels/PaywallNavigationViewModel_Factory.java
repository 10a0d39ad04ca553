package com.zaldavo.goglowai.ui.viewmodels;

import app.config.RemoteConfigRepository;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PaywallNavigationViewModel_Factory implements g8.d_2<PaywallNavigationViewModel> {
  private final g8.d_2<RemoteConfigRepository> remoteConfigManagerProvider;

  public PaywallNavigationViewModel_Factory(
      g8.d_2<RemoteConfigRepository> remoteConfigManagerProvider) {
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
  }

  @Override
  public PaywallNavigationViewModel get() {
    return newInstance(remoteConfigManagerProvider.get());
  }

  // This overload adapts a javax.inject.Provider through g8.e_2.a. The g8.d_2 overload below
  // stores its argument unchanged.
  public static PaywallNavigationViewModel_Factory create(
      Provider<RemoteConfigRepository> remoteConfigManagerProvider) {
    return new PaywallNavigationViewModel_Factory(g8.e_2.a(remoteConfigManagerProvider));
  }

  public static PaywallNavigationViewModel newInstance(RemoteConfigRepository remoteConfigManager) {
    return new PaywallNavigationViewModel(remoteConfigManager);
  }

  public static PaywallNavigationViewModel_Factory create(
      g8.d_2<RemoteConfigRepository> remoteConfigManagerProvider) {
    return new PaywallNavigationViewModel_Factory(remoteConfigManagerProvider);
  }
}
