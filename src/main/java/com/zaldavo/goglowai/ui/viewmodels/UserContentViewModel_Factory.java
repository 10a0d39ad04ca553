package com.zaldavo.goglowai.ui.viewmodels;

import app.subscription.SubscriptionRepository;

import javax.inject.Provider;

public final class UserContentViewModel_Factory implements g8.d_2<UserContentViewModel> {
  private final g8.d_2<SubscriptionRepository> revenueCatServiceProvider;

  public UserContentViewModel_Factory(
      g8.d_2<SubscriptionRepository> revenueCatServiceProvider) {
    this.revenueCatServiceProvider = revenueCatServiceProvider;
  }

  @Override
  public UserContentViewModel get() {
    return newInstance(revenueCatServiceProvider.get());
  }

  public static UserContentViewModel_Factory create(
      Provider<SubscriptionRepository> subscriptionRepositoryProvider) {
    return new UserContentViewModel_Factory(g8.e_2.a(subscriptionRepositoryProvider));
  }

  public static UserContentViewModel newInstance(
      SubscriptionRepository subscriptionRepository) {
    return new UserContentViewModel(subscriptionRepository);
  }

  public static UserContentViewModel_Factory create(
      g8.d_2<SubscriptionRepository> subscriptionRepositoryProvider) {
    return new UserContentViewModel_Factory(subscriptionRepositoryProvider);
  }
}
