/*
 * Creates UpdateSubscriptionViewModel for Dagger. get() reads the gateway and context providers
 * and passes them, in that order, to newInstance, which calls the constructor. Nothing is cached,
 * so each call builds a new view model.
 */
package com.zaldavo.goglowai.ui.viewmodels;

import android.content.Context;

import app.subscription.RevenueCatGateway;

import javax.inject.Provider;

public final class UpdateSubscriptionViewModel_Factory implements dagger.internal.Provider<UpdateSubscriptionViewModel> {
  private final dagger.internal.Provider<RevenueCatGateway> coordinatorProvider;

  private final dagger.internal.Provider<Context> appContextProvider;

  public UpdateSubscriptionViewModel_Factory(dagger.internal.Provider<RevenueCatGateway> coordinatorProvider,
      dagger.internal.Provider<Context> appContextProvider) {
    this.coordinatorProvider = coordinatorProvider;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public UpdateSubscriptionViewModel get() {
    return newInstance(coordinatorProvider.get(), appContextProvider.get());
  }

  /**
   * Adapts javax.inject providers with Providers.asDaggerProvider, since the constructor accepts
   * only dagger.internal.Provider values.
   */
  public static UpdateSubscriptionViewModel_Factory create(
      Provider<RevenueCatGateway> coordinatorProvider, Provider<Context> appContextProvider) {
    return new UpdateSubscriptionViewModel_Factory(dagger.internal.Providers.asDaggerProvider(coordinatorProvider), dagger.internal.Providers.asDaggerProvider(appContextProvider));
  }

  public static UpdateSubscriptionViewModel newInstance(RevenueCatGateway coordinator,
      Context appContext) {
    // Builds the view model from values already in hand; the argument order mirrors the
    // constructor's.
    return new UpdateSubscriptionViewModel(coordinator, appContext);
  }

  /**
   * Chosen when the arguments are statically dagger.internal.Provider, as the more specific
   * overload; the providers are stored unwrapped.
   */
  public static UpdateSubscriptionViewModel_Factory create(
      dagger.internal.Provider<RevenueCatGateway> coordinatorProvider,
      dagger.internal.Provider<Context> appContextProvider) {
    return new UpdateSubscriptionViewModel_Factory(coordinatorProvider, appContextProvider);
  }
}
