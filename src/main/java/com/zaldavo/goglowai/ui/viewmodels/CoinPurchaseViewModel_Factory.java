/*
 * Dagger provider for CoinPurchaseViewModel: it stores eight dependency providers, and each get
 * reads them in a fixed order and passes the results by position to newInstance, which calls the
 * view model's constructor. The two static create overloads build a factory from either Dagger or
 * javax.inject providers, and the javax.inject form wraps each one first. Nothing is cached, so
 * every get builds a new view model.
 */
package com.zaldavo.goglowai.ui.viewmodels;

import android.content.Context;

import app.config.RemoteConfigRepository;
import app.media.CountdownRepository;
import app.subscription.RevenueCatService;
import app.subscription.SubscriptionRepository2;

import com.zaldavo.goglowai.data.PhotoUploadService;
import com.zaldavo.goglowai.data.UploadSessionManager;
import com.zaldavo.goglowai.data.UserDocumentService;


import javax.inject.Provider;

/**
 * Implements the raw dagger.internal.Provider type, so only the covariant override of get narrows
 * its return type to CoinPurchaseViewModel.
 */
public final class CoinPurchaseViewModel_Factory implements dagger.internal.Provider {
  private final dagger.internal.Provider<Context> contextProvider;

  private final dagger.internal.Provider<SubscriptionRepository2> subscriptionRepositoryProvider;

  /**
   * The field named revenueCatServiceProvider holds RevenueCatService, while
   * subscriptionRepositoryProvider holds SubscriptionRepository2. Match these by type, not by
   * field name.
   */
  private final dagger.internal.Provider<RevenueCatService> revenueCatServiceProvider;

  /**
   * Provides a RemoteConfigRepository, though the field and parameter names say manager.
   */
  private final dagger.internal.Provider<RemoteConfigRepository> remoteConfigManagerProvider;

  private final dagger.internal.Provider<UploadSessionManager> uploadSessionManagerProvider;

  private final dagger.internal.Provider<PhotoUploadService> photoUploadServiceProvider;

  private final dagger.internal.Provider<UserDocumentService> userDocumentServiceProvider;

  /**
   * Likewise holds a CountdownRepository provider under a manager name; it is the last argument
   * everywhere.
   */
  private final dagger.internal.Provider<CountdownRepository> countdownManagerProvider;

  /**
   * Stores the eight providers unchanged in the order Context, SubscriptionRepository2,
   * RevenueCatService, RemoteConfigRepository, UploadSessionManager, PhotoUploadService,
   * UserDocumentService, CountdownRepository, and the create overloads, get and newInstance all
   * keep that same order.
   */
  public CoinPurchaseViewModel_Factory(dagger.internal.Provider<Context> contextProvider,
      dagger.internal.Provider<SubscriptionRepository2> subscriptionRepositoryProvider,
      dagger.internal.Provider<RevenueCatService> revenueCatServiceProvider,
      dagger.internal.Provider<RemoteConfigRepository> remoteConfigManagerProvider,
      dagger.internal.Provider<UploadSessionManager> uploadSessionManagerProvider,
      dagger.internal.Provider<PhotoUploadService> photoUploadServiceProvider,
      dagger.internal.Provider<UserDocumentService> userDocumentServiceProvider,
      dagger.internal.Provider<CountdownRepository> countdownManagerProvider) {
    this.contextProvider = contextProvider;
    this.subscriptionRepositoryProvider = subscriptionRepositoryProvider;
    this.revenueCatServiceProvider = revenueCatServiceProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
    this.uploadSessionManagerProvider = uploadSessionManagerProvider;
    this.photoUploadServiceProvider = photoUploadServiceProvider;
    this.userDocumentServiceProvider = userDocumentServiceProvider;
    this.countdownManagerProvider = countdownManagerProvider;
  }

  @Override
  public CoinPurchaseViewModel get() {
    // Each provider is asked once per call, left to right; if any throws, the later ones are not
    // reached and no view model is created.
    return newInstance(contextProvider.get(), subscriptionRepositoryProvider.get(), revenueCatServiceProvider.get(), remoteConfigManagerProvider.get(), uploadSessionManagerProvider.get(), photoUploadServiceProvider.get(), userDocumentServiceProvider.get(), countdownManagerProvider.get());
  }

  /**
   * Overload for javax.inject Providers. Each of the eight is passed through Providers.asDaggerProvider before reaching
   * the constructor.
   */
  public static CoinPurchaseViewModel_Factory create(Provider<Context> contextProvider,
      Provider<SubscriptionRepository2> subscriptionRepositoryProvider,
      Provider<RevenueCatService> revenueCatServiceProvider,
      Provider<RemoteConfigRepository> remoteConfigManagerProvider,
      Provider<UploadSessionManager> uploadSessionManagerProvider,
      Provider<PhotoUploadService> photoUploadServiceProvider,
      Provider<UserDocumentService> userDocumentServiceProvider,
      Provider<CountdownRepository> countdownManagerProvider) {
    return new CoinPurchaseViewModel_Factory(dagger.internal.Providers.asDaggerProvider(contextProvider), dagger.internal.Providers.asDaggerProvider(subscriptionRepositoryProvider), dagger.internal.Providers.asDaggerProvider(revenueCatServiceProvider), dagger.internal.Providers.asDaggerProvider(remoteConfigManagerProvider), dagger.internal.Providers.asDaggerProvider(uploadSessionManagerProvider), dagger.internal.Providers.asDaggerProvider(photoUploadServiceProvider), dagger.internal.Providers.asDaggerProvider(userDocumentServiceProvider), dagger.internal.Providers.asDaggerProvider(countdownManagerProvider));
  }

  /**
   * Passes the providers straight through with no wrapping, so a caller already holding Dagger
   * providers skips the asDaggerProvider step.
   */
  public static CoinPurchaseViewModel_Factory create(
      dagger.internal.Provider<Context> contextProvider,
      dagger.internal.Provider<SubscriptionRepository2> subscriptionRepositoryProvider,
      dagger.internal.Provider<RevenueCatService> revenueCatServiceProvider,
      dagger.internal.Provider<RemoteConfigRepository> remoteConfigManagerProvider,
      dagger.internal.Provider<UploadSessionManager> uploadSessionManagerProvider,
      dagger.internal.Provider<PhotoUploadService> photoUploadServiceProvider,
      dagger.internal.Provider<UserDocumentService> userDocumentServiceProvider,
      dagger.internal.Provider<CountdownRepository> countdownManagerProvider) {
    return new CoinPurchaseViewModel_Factory(contextProvider, subscriptionRepositoryProvider, revenueCatServiceProvider, remoteConfigManagerProvider, uploadSessionManagerProvider, photoUploadServiceProvider, userDocumentServiceProvider, countdownManagerProvider);
  }

  /**
   * Takes already resolved dependencies and passes them by position to the CoinPurchaseViewModel
   * constructor, so it builds the view model without any provider.
   */
  public static CoinPurchaseViewModel newInstance(Context context,
      SubscriptionRepository2 subscriptionRepository, RevenueCatService revenueCatService,
      RemoteConfigRepository remoteConfigManager, UploadSessionManager uploadSessionManager,
      PhotoUploadService photoUploadService, UserDocumentService userDocumentService,
      CountdownRepository countdownManager) {
    return new CoinPurchaseViewModel(context, subscriptionRepository, revenueCatService, remoteConfigManager, uploadSessionManager, photoUploadService, userDocumentService, countdownManager);
  }
}
