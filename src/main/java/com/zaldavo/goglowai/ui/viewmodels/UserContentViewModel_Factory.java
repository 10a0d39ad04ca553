/*
 * Creates UserContentViewModel for Dagger from a single RevenueCatService provider. Each get()
 * reads that provider and passes the value to newInstance, which calls the constructor, so every
 * call yields a new view model.
 */
package com.zaldavo.goglowai.ui.viewmodels;

import app.subscription.RevenueCatService;

import javax.inject.Provider;

public final class UserContentViewModel_Factory implements dagger.internal.Provider<UserContentViewModel> {
  private final dagger.internal.Provider<RevenueCatService> revenueCatServiceProvider;

  public UserContentViewModel_Factory(
      dagger.internal.Provider<RevenueCatService> revenueCatServiceProvider) {
    this.revenueCatServiceProvider = revenueCatServiceProvider;
  }

  @Override
  public UserContentViewModel get() {
    return newInstance(revenueCatServiceProvider.get());
  }

  /**
   * The parameter is named subscriptionRepositoryProvider, but it is the RevenueCatService
   * provider. It is adapted with Providers.asDaggerProvider and stored in
   * revenueCatServiceProvider.
   */
  public static UserContentViewModel_Factory create(
      Provider<RevenueCatService> subscriptionRepositoryProvider) {
    return new UserContentViewModel_Factory(dagger.internal.Providers.asDaggerProvider(subscriptionRepositoryProvider));
  }

  public static UserContentViewModel newInstance(
      RevenueCatService subscriptionRepository) {
    return new UserContentViewModel(subscriptionRepository);
  }

  /**
   * Picked for a dagger.internal.Provider argument as the more specific overload, and stored
   * without wrapping.
   */
  public static UserContentViewModel_Factory create(
      dagger.internal.Provider<RevenueCatService> subscriptionRepositoryProvider) {
    return new UserContentViewModel_Factory(subscriptionRepositoryProvider);
  }
}
