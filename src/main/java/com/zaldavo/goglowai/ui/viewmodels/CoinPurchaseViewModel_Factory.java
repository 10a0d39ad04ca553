package com.zaldavo.goglowai.ui.viewmodels;

import android.content.Context;

import app.config.RemoteConfigRepository;
import app.media.CountdownRepository;
import app.subscription.SubscriptionRepository;
import app.subscription.SubscriptionRepository2;

import com.zaldavo.goglowai.data.PhotoUploadService;
import com.zaldavo.goglowai.data.UploadSessionManager;
import com.zaldavo.goglowai.data.UserDocumentService;

import g8.d_2;
import g8.e_2;

import javax.inject.Provider;

/**
 * Builds a new CoinPurchaseViewModel on each get(), requesting all eight dependencies again each
 * time. This class holds no instance.
 */
public final class CoinPurchaseViewModel_Factory implements d_2 {
  private final d_2<Context> contextProvider;

  private final d_2<SubscriptionRepository2> subscriptionRepositoryProvider;

  /**
   * The field named revenueCatServiceProvider holds SubscriptionRepository, while
   * subscriptionRepositoryProvider holds SubscriptionRepository2. Match these by type, not by
   * field name.
   */
  private final d_2<SubscriptionRepository> revenueCatServiceProvider;

  private final d_2<RemoteConfigRepository> remoteConfigManagerProvider;

  private final d_2<UploadSessionManager> uploadSessionManagerProvider;

  private final d_2<PhotoUploadService> photoUploadServiceProvider;

  private final d_2<UserDocumentService> userDocumentServiceProvider;

  private final d_2<CountdownRepository> countdownManagerProvider;

  public CoinPurchaseViewModel_Factory(d_2<Context> contextProvider,
      d_2<SubscriptionRepository2> subscriptionRepositoryProvider,
      d_2<SubscriptionRepository> revenueCatServiceProvider,
      d_2<RemoteConfigRepository> remoteConfigManagerProvider,
      d_2<UploadSessionManager> uploadSessionManagerProvider,
      d_2<PhotoUploadService> photoUploadServiceProvider,
      d_2<UserDocumentService> userDocumentServiceProvider,
      d_2<CountdownRepository> countdownManagerProvider) {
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
    // Dependencies are requested in this order: context, both subscription repositories, remote
    // config, upload session, photo upload, user document, then countdown.
    return newInstance(contextProvider.get(), subscriptionRepositoryProvider.get(), revenueCatServiceProvider.get(), remoteConfigManagerProvider.get(), uploadSessionManagerProvider.get(), photoUploadServiceProvider.get(), userDocumentServiceProvider.get(), countdownManagerProvider.get());
  }

  /**
   * Overload for javax.inject Providers. Each of the eight is passed through e_2.a before reaching
   * the constructor.
   */
  public static CoinPurchaseViewModel_Factory create(Provider<Context> contextProvider,
      Provider<SubscriptionRepository2> subscriptionRepositoryProvider,
      Provider<SubscriptionRepository> revenueCatServiceProvider,
      Provider<RemoteConfigRepository> remoteConfigManagerProvider,
      Provider<UploadSessionManager> uploadSessionManagerProvider,
      Provider<PhotoUploadService> photoUploadServiceProvider,
      Provider<UserDocumentService> userDocumentServiceProvider,
      Provider<CountdownRepository> countdownManagerProvider) {
    return new CoinPurchaseViewModel_Factory(e_2.a(contextProvider), e_2.a(subscriptionRepositoryProvider), e_2.a(revenueCatServiceProvider), e_2.a(remoteConfigManagerProvider), e_2.a(uploadSessionManagerProvider), e_2.a(photoUploadServiceProvider), e_2.a(userDocumentServiceProvider), e_2.a(countdownManagerProvider));
  }

  /**
   * Overload that stores the given values as they are, with no wrapping.
   */
  public static CoinPurchaseViewModel_Factory create(
      d_2<Context> contextProvider,
      d_2<SubscriptionRepository2> subscriptionRepositoryProvider,
      d_2<SubscriptionRepository> revenueCatServiceProvider,
      d_2<RemoteConfigRepository> remoteConfigManagerProvider,
      d_2<UploadSessionManager> uploadSessionManagerProvider,
      d_2<PhotoUploadService> photoUploadServiceProvider,
      d_2<UserDocumentService> userDocumentServiceProvider,
      d_2<CountdownRepository> countdownManagerProvider) {
    return new CoinPurchaseViewModel_Factory(contextProvider, subscriptionRepositoryProvider, revenueCatServiceProvider, remoteConfigManagerProvider, uploadSessionManagerProvider, photoUploadServiceProvider, userDocumentServiceProvider, countdownManagerProvider);
  }

  /**
   * The argument order here matches the CoinPurchaseViewModel constructor. Keep the fields, both
   * create overloads and this method in step when adding a dependency.
   */
  public static CoinPurchaseViewModel newInstance(Context context,
      SubscriptionRepository2 subscriptionRepository, SubscriptionRepository revenueCatService,
      RemoteConfigRepository remoteConfigManager, UploadSessionManager uploadSessionManager,
      PhotoUploadService photoUploadService, UserDocumentService userDocumentService,
      CountdownRepository countdownManager) {
    return new CoinPurchaseViewModel(context, subscriptionRepository, revenueCatService, remoteConfigManager, uploadSessionManager, photoUploadService, userDocumentService, countdownManager);
  }
}
