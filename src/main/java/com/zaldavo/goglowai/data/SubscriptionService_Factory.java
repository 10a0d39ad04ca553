package com.zaldavo.goglowai.data;

import app.subscription.RevenueCatService;

import dagger.internal.Providers;

import javax.inject.Provider;

/**
 * The provider supplies a RevenueCatService, which is passed unchanged to the
 * SubscriptionService constructor on every get().
 */
public final class SubscriptionService_Factory implements dagger.internal.Provider {
  private final dagger.internal.Provider<RevenueCatService> revenueCatServiceProvider;

  public SubscriptionService_Factory(dagger.internal.Provider<RevenueCatService> revenueCatServiceProvider) {
    this.revenueCatServiceProvider = revenueCatServiceProvider;
  }

  @Override
  public SubscriptionService get() {
    return newInstance(revenueCatServiceProvider.get());
  }

  /**
   * Wraps a javax.inject Provider so it fits the dagger.internal.Provider field.
   */
  public static SubscriptionService_Factory create(
      Provider<RevenueCatService> revenueCatServiceProvider) {
    return new SubscriptionService_Factory(Providers.asDaggerProvider(revenueCatServiceProvider));
  }

  /**
   * Direct path that builds the service without going through any provider.
   */
  public static SubscriptionService newInstance(RevenueCatService revenueCatService) {
    return new SubscriptionService(revenueCatService);
  }

  public static SubscriptionService_Factory create(
      dagger.internal.Provider<RevenueCatService> revenueCatServiceProvider) {
    return new SubscriptionService_Factory(revenueCatServiceProvider);
  }
}
