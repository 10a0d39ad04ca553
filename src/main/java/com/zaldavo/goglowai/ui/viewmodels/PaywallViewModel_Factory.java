package com.zaldavo.goglowai.ui.viewmodels;

import android.content.Context;

import com.zaldavo.goglowai.data.PhotoUploadService;
import com.zaldavo.goglowai.data.UploadSessionManager;
import com.zaldavo.goglowai.data.UserDocumentService;

import app.config.RemoteConfigRepository;

import javax.inject.Provider;

import app.media.CountdownRepository;

import app.subscription.RevenueCatGateway;
import app.subscription.SubscriptionRepository;
import app.subscription.SubscriptionRepository2;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PaywallViewModel_Factory implements g8.d_2<PaywallViewModel> {
  private final g8.d_2<Context> contextProvider;

  // This field carries SubscriptionRepository2, while revenueCatServiceProvider below carries
  // SubscriptionRepository; keep that pairing when editing.
  private final g8.d_2<SubscriptionRepository2> subscriptionRepositoryProvider;

  private final g8.d_2<SubscriptionRepository> revenueCatServiceProvider;

  private final g8.d_2<UploadSessionManager> uploadSessionManagerProvider;

  private final g8.d_2<PhotoUploadService> photoUploadServiceProvider;

  private final g8.d_2<UserDocumentService> userDocumentServiceProvider;

  private final g8.d_2<RemoteConfigRepository> remoteConfigManagerProvider;

  private final g8.d_2<CountdownRepository> countdownManagerProvider;

  private final g8.d_2<RevenueCatGateway> purchaseCoordinatorProvider;

  // Only stores the providers. Nothing is resolved until get(), so construction never touches
  // Context or the repositories.
  public PaywallViewModel_Factory(g8.d_2<Context> contextProvider,
      g8.d_2<SubscriptionRepository2> subscriptionRepositoryProvider,
      g8.d_2<SubscriptionRepository> revenueCatServiceProvider,
      g8.d_2<UploadSessionManager> uploadSessionManagerProvider,
      g8.d_2<PhotoUploadService> photoUploadServiceProvider,
      g8.d_2<UserDocumentService> userDocumentServiceProvider,
      g8.d_2<RemoteConfigRepository> remoteConfigManagerProvider,
      g8.d_2<CountdownRepository> countdownManagerProvider,
      g8.d_2<RevenueCatGateway> purchaseCoordinatorProvider) {
    this.contextProvider = contextProvider;
    this.subscriptionRepositoryProvider = subscriptionRepositoryProvider;
    this.revenueCatServiceProvider = revenueCatServiceProvider;
    this.uploadSessionManagerProvider = uploadSessionManagerProvider;
    this.photoUploadServiceProvider = photoUploadServiceProvider;
    this.userDocumentServiceProvider = userDocumentServiceProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
    this.countdownManagerProvider = countdownManagerProvider;
    this.purchaseCoordinatorProvider = purchaseCoordinatorProvider;
  }

  @Override
  public PaywallViewModel get() {
    return newInstance(contextProvider.get(), subscriptionRepositoryProvider.get(), revenueCatServiceProvider.get(), uploadSessionManagerProvider.get(), photoUploadServiceProvider.get(), userDocumentServiceProvider.get(), remoteConfigManagerProvider.get(), countdownManagerProvider.get(), purchaseCoordinatorProvider.get());
  }

  // Adapts each javax.inject.Provider through g8.e_2.a before storing it. The g8.d_2 overload
  // below stores its arguments as given.
  public static PaywallViewModel_Factory create(Provider<Context> contextProvider,
      Provider<SubscriptionRepository2> subscriptionRepositoryProvider,
      Provider<SubscriptionRepository> revenueCatServiceProvider,
      Provider<UploadSessionManager> uploadSessionManagerProvider,
      Provider<PhotoUploadService> photoUploadServiceProvider,
      Provider<UserDocumentService> userDocumentServiceProvider,
      Provider<RemoteConfigRepository> remoteConfigManagerProvider,
      Provider<CountdownRepository> countdownManagerProvider,
      Provider<RevenueCatGateway> purchaseCoordinatorProvider) {
    return new PaywallViewModel_Factory(g8.e_2.a(contextProvider), g8.e_2.a(subscriptionRepositoryProvider), g8.e_2.a(revenueCatServiceProvider), g8.e_2.a(uploadSessionManagerProvider), g8.e_2.a(photoUploadServiceProvider), g8.e_2.a(userDocumentServiceProvider), g8.e_2.a(remoteConfigManagerProvider), g8.e_2.a(countdownManagerProvider), g8.e_2.a(purchaseCoordinatorProvider));
  }

  // Argument order here must match the PaywallViewModel constructor, and get() passes values in
  // exactly this order.
  public static PaywallViewModel newInstance(Context context,
      SubscriptionRepository2 subscriptionRepository, SubscriptionRepository revenueCatService,
      UploadSessionManager uploadSessionManager, PhotoUploadService photoUploadService,
      UserDocumentService userDocumentService, RemoteConfigRepository remoteConfigManager,
      CountdownRepository countdownManager, RevenueCatGateway purchaseCoordinator) {
    return new PaywallViewModel(context, subscriptionRepository, revenueCatService, uploadSessionManager, photoUploadService, userDocumentService, remoteConfigManager, countdownManager, purchaseCoordinator);
  }

  public static PaywallViewModel_Factory create(
      g8.d_2<Context> contextProvider,
      g8.d_2<SubscriptionRepository2> subscriptionRepositoryProvider,
      g8.d_2<SubscriptionRepository> revenueCatServiceProvider,
      g8.d_2<UploadSessionManager> uploadSessionManagerProvider,
      g8.d_2<PhotoUploadService> photoUploadServiceProvider,
      g8.d_2<UserDocumentService> userDocumentServiceProvider,
      g8.d_2<RemoteConfigRepository> remoteConfigManagerProvider,
      g8.d_2<CountdownRepository> countdownManagerProvider,
      g8.d_2<RevenueCatGateway> purchaseCoordinatorProvider) {
    return new PaywallViewModel_Factory(contextProvider, subscriptionRepositoryProvider, revenueCatServiceProvider, uploadSessionManagerProvider, photoUploadServiceProvider, userDocumentServiceProvider, remoteConfigManagerProvider, countdownManagerProvider, purchaseCoordinatorProvider);
  }
}
