package com.zaldavo.goglowai.data;

import app.subscription.SubscriptionRepository;

import di.DependencyProvider;
import di.ProviderFactories;

import javax.inject.Provider;

/**
 * The provider supplies a SubscriptionRepository, which is passed unchanged to the
 * SubscriptionService constructor on every get().
 */
public final class SubscriptionService_Factory implements DependencyProvider {
  private final DependencyProvider<SubscriptionRepository> revenueCatServiceProvider;

  public SubscriptionService_Factory(DependencyProvider<SubscriptionRepository> revenueCatServiceProvider) {
    this.revenueCatServiceProvider = revenueCatServiceProvider;
  }

  @Override
  public SubscriptionService get() {
    return newInstance(revenueCatServiceProvider.get());
  }

  /**
   * Wraps a javax.inject Provider so it fits the DependencyProvider field.
   */
  public static SubscriptionService_Factory create(
      Provider<SubscriptionRepository> revenueCatServiceProvider) {
    return new SubscriptionService_Factory(ProviderFactories.asDependencyProvider(revenueCatServiceProvider));
  }

  /**
   * Direct path that builds the service without going through any provider.
   */
  public static SubscriptionService newInstance(SubscriptionRepository revenueCatService) {
    return new SubscriptionService(revenueCatService);
  }

  public static SubscriptionService_Factory create(
      DependencyProvider<SubscriptionRepository> revenueCatServiceProvider) {
    return new SubscriptionService_Factory(revenueCatServiceProvider);
  }
}
