package com.zaldavo.goglowai.ui.viewmodels;

import android.content.Context;

import app.subscription.RevenueCatGateway;

import javax.inject.Provider;

public final class UpdateSubscriptionViewModel_Factory implements g8.d_2<UpdateSubscriptionViewModel> {
  private final g8.d_2<RevenueCatGateway> coordinatorProvider;

  private final g8.d_2<Context> appContextProvider;

  public UpdateSubscriptionViewModel_Factory(g8.d_2<RevenueCatGateway> coordinatorProvider,
      g8.d_2<Context> appContextProvider) {
    this.coordinatorProvider = coordinatorProvider;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public UpdateSubscriptionViewModel get() {
    return newInstance(coordinatorProvider.get(), appContextProvider.get());
  }

  public static UpdateSubscriptionViewModel_Factory create(
      Provider<RevenueCatGateway> coordinatorProvider, Provider<Context> appContextProvider) {
    return new UpdateSubscriptionViewModel_Factory(g8.e_2.a(coordinatorProvider), g8.e_2.a(appContextProvider));
  }

  public static UpdateSubscriptionViewModel newInstance(RevenueCatGateway coordinator,
      Context appContext) {
    return new UpdateSubscriptionViewModel(coordinator, appContext);
  }

  public static UpdateSubscriptionViewModel_Factory create(
      g8.d_2<RevenueCatGateway> coordinatorProvider,
      g8.d_2<Context> appContextProvider) {
    return new UpdateSubscriptionViewModel_Factory(coordinatorProvider, appContextProvider);
  }
}
