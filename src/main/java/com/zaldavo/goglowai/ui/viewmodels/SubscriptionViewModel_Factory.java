package com.zaldavo.goglowai.ui.viewmodels;

import subscription.RevenueCatService;
import app.subscription.SubscriptionRepository2;

import android.content.Context;

import javax.inject.Provider;

/**
 * Builds a new SubscriptionViewModel on every get(). The Context, repository and RevenueCat
 * service are fetched again each time.
 */
public final class SubscriptionViewModel_Factory implements inject.DependencyProvider<SubscriptionViewModel> {
  private final inject.DependencyProvider<Context> contextProvider;

  private final inject.DependencyProvider<SubscriptionRepository2> subscriptionRepositoryProvider;

  private final inject.DependencyProvider<RevenueCatService> revenueCatServiceProvider;

  public SubscriptionViewModel_Factory(inject.DependencyProvider<Context> contextProvider,
      inject.DependencyProvider<SubscriptionRepository2> subscriptionRepositoryProvider,
      inject.DependencyProvider<RevenueCatService> revenueCatServiceProvider) {
    this.contextProvider = contextProvider;
    this.subscriptionRepositoryProvider = subscriptionRepositoryProvider;
    this.revenueCatServiceProvider = revenueCatServiceProvider;
  }

  @Override
  public SubscriptionViewModel get() {
    // The fetch order must match the constructor: context, subscription repository, then
    // RevenueCat service.
    return newInstance(contextProvider.get(), subscriptionRepositoryProvider.get(), revenueCatServiceProvider.get());
  }

  /**
   * Overload for javax.inject.Provider callers. Each provider passes through
   * ProviderFactories.fromProvider before construction.
   */
  public static SubscriptionViewModel_Factory create(
      Provider<Context> contextProvider,
      Provider<SubscriptionRepository2> subscriptionRepositoryProvider,
      Provider<RevenueCatService> revenueCatServiceProvider) {
    return new SubscriptionViewModel_Factory(inject.ProviderFactories.fromProvider(contextProvider), inject.ProviderFactories.fromProvider(subscriptionRepositoryProvider), inject.ProviderFactories.fromProvider(revenueCatServiceProvider));
  }

  public static SubscriptionViewModel_Factory create(inject.DependencyProvider<Context> contextProvider,
      inject.DependencyProvider<SubscriptionRepository2> subscriptionRepositoryProvider,
      inject.DependencyProvider<RevenueCatService> revenueCatServiceProvider) {
    return new SubscriptionViewModel_Factory(contextProvider, subscriptionRepositoryProvider, revenueCatServiceProvider);
  }

  /**
   * Builds the view model directly for callers already holding the dependencies.
   */
  public static SubscriptionViewModel newInstance(Context context,
      SubscriptionRepository2 subscriptionRepository, RevenueCatService revenueCatService) {
    return new SubscriptionViewModel(context, subscriptionRepository, revenueCatService);
  }
}
