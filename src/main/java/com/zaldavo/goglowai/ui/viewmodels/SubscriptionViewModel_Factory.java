/*
 * Creates SubscriptionViewModel instances for Dagger from providers of a Context, a subscription
 * repository and a RevenueCat service. Each get call resolves all three providers and passes the
 * values to newInstance, so a new view model results every time. The static create overloads build
 * the factory without resolving anything, and the javax overload adapts its providers first.
 */
package com.zaldavo.goglowai.ui.viewmodels;

import app.subscription.RevenueCatService;
import app.subscription.SubscriptionRepository2;

import android.content.Context;

import javax.inject.Provider;

public final class SubscriptionViewModel_Factory implements dagger.internal.Provider<SubscriptionViewModel> {
  private final dagger.internal.Provider<Context> contextProvider;

  private final dagger.internal.Provider<SubscriptionRepository2> subscriptionRepositoryProvider;

  private final dagger.internal.Provider<RevenueCatService> revenueCatServiceProvider;

  public SubscriptionViewModel_Factory(dagger.internal.Provider<Context> contextProvider,
      dagger.internal.Provider<SubscriptionRepository2> subscriptionRepositoryProvider,
      dagger.internal.Provider<RevenueCatService> revenueCatServiceProvider) {
    this.contextProvider = contextProvider;
    this.subscriptionRepositoryProvider = subscriptionRepositoryProvider;
    this.revenueCatServiceProvider = revenueCatServiceProvider;
  }

  @Override
  public SubscriptionViewModel get() {
    // Resolution follows argument order: context, then repository, then service. A provider that
    // throws stops construction before the later providers are asked.
    return newInstance(contextProvider.get(), subscriptionRepositoryProvider.get(), revenueCatServiceProvider.get());
  }

  /**
   * Overload for javax.inject.Provider callers. Each provider passes through
   * Providers.asDaggerProvider before construction.
   */
  public static SubscriptionViewModel_Factory create(
      Provider<Context> contextProvider,
      Provider<SubscriptionRepository2> subscriptionRepositoryProvider,
      Provider<RevenueCatService> revenueCatServiceProvider) {
    return new SubscriptionViewModel_Factory(dagger.internal.Providers.asDaggerProvider(contextProvider), dagger.internal.Providers.asDaggerProvider(subscriptionRepositoryProvider), dagger.internal.Providers.asDaggerProvider(revenueCatServiceProvider));
  }

  public static SubscriptionViewModel_Factory create(dagger.internal.Provider<Context> contextProvider,
      dagger.internal.Provider<SubscriptionRepository2> subscriptionRepositoryProvider,
      dagger.internal.Provider<RevenueCatService> revenueCatServiceProvider) {
    // Keeps the given providers as they are, and resolution waits until get is called.
    return new SubscriptionViewModel_Factory(contextProvider, subscriptionRepositoryProvider, revenueCatServiceProvider);
  }

  public static SubscriptionViewModel newInstance(Context context,
      SubscriptionRepository2 subscriptionRepository, RevenueCatService revenueCatService) {
    // Builds the view model straight from ready dependencies and bypasses every provider.
    return new SubscriptionViewModel(context, subscriptionRepository, revenueCatService);
  }
}
