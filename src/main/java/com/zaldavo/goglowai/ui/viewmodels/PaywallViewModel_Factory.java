/*
 * Supplies PaywallViewModel to Dagger from nine providers: a Context, subscription and RevenueCat
 * types, upload and user-document services, remote config, a countdown repository and a purchase
 * gateway. The constructor only stores the providers, so no dependency is resolved until get,
 * which asks each provider for one value and hands all nine to newInstance. The two create
 * overloads build the factory from javax.inject providers or from Dagger's own provider type.
 */
package com.zaldavo.goglowai.ui.viewmodels;

import android.content.Context;

import com.zaldavo.goglowai.data.PhotoUploadService;
import com.zaldavo.goglowai.data.UploadSessionManager;
import com.zaldavo.goglowai.data.UserDocumentService;

import app.config.RemoteConfigRepository;

import javax.inject.Provider;

import app.media.CountdownRepository;

import app.subscription.RevenueCatGateway;
import app.subscription.RevenueCatService;
import app.subscription.SubscriptionRepository2;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PaywallViewModel_Factory implements dagger.internal.Provider<PaywallViewModel> {
  // Resolved first in get and passed to the view model as its first constructor argument.
  private final dagger.internal.Provider<Context> contextProvider;

  // This field carries SubscriptionRepository2, while revenueCatServiceProvider below carries
  // RevenueCatService; keep that pairing when editing.
  private final dagger.internal.Provider<SubscriptionRepository2> subscriptionRepositoryProvider;

  // Carries the RevenueCatService type, which is distinct from the RevenueCatGateway that
  // purchaseCoordinatorProvider carries; get resolves both of them on every call.
  private final dagger.internal.Provider<RevenueCatService> revenueCatServiceProvider;

  private final dagger.internal.Provider<UploadSessionManager> uploadSessionManagerProvider;

  private final dagger.internal.Provider<PhotoUploadService> photoUploadServiceProvider;

  private final dagger.internal.Provider<UserDocumentService> userDocumentServiceProvider;

  // Named remoteConfigManagerProvider although it carries RemoteConfigRepository; create and
  // newInstance keep the same naming.
  private final dagger.internal.Provider<RemoteConfigRepository> remoteConfigManagerProvider;

  // Named countdownManagerProvider while its type is CountdownRepository.
  private final dagger.internal.Provider<CountdownRepository> countdownManagerProvider;

  // Carries RevenueCatGateway under the purchaseCoordinator name and is resolved last, as the
  // ninth argument.
  private final dagger.internal.Provider<RevenueCatGateway> purchaseCoordinatorProvider;

  // Only assigns fields and calls no provider, so building the factory resolves no dependency. The
  // parameter order matches newInstance and both create overloads, and all of them must change
  // together when a dependency is added.
  public PaywallViewModel_Factory(dagger.internal.Provider<Context> contextProvider,
      dagger.internal.Provider<SubscriptionRepository2> subscriptionRepositoryProvider,
      dagger.internal.Provider<RevenueCatService> revenueCatServiceProvider,
      dagger.internal.Provider<UploadSessionManager> uploadSessionManagerProvider,
      dagger.internal.Provider<PhotoUploadService> photoUploadServiceProvider,
      dagger.internal.Provider<UserDocumentService> userDocumentServiceProvider,
      dagger.internal.Provider<RemoteConfigRepository> remoteConfigManagerProvider,
      dagger.internal.Provider<CountdownRepository> countdownManagerProvider,
      dagger.internal.Provider<RevenueCatGateway> purchaseCoordinatorProvider) {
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
    // Calls get on each provider once per view model, left to right in constructor order, so the
    // scoping of each binding decides whether a value is new or shared. If any provider throws,
    // the later providers are not called and no PaywallViewModel is built.
    return newInstance(contextProvider.get(), subscriptionRepositoryProvider.get(), revenueCatServiceProvider.get(), uploadSessionManagerProvider.get(), photoUploadServiceProvider.get(), userDocumentServiceProvider.get(), remoteConfigManagerProvider.get(), countdownManagerProvider.get(), purchaseCoordinatorProvider.get());
  }

  // Adapts each javax.inject.Provider through Providers.asDaggerProvider before storing it. The dagger.internal.Provider overload
  // below stores its arguments as given.
  public static PaywallViewModel_Factory create(Provider<Context> contextProvider,
      Provider<SubscriptionRepository2> subscriptionRepositoryProvider,
      Provider<RevenueCatService> revenueCatServiceProvider,
      Provider<UploadSessionManager> uploadSessionManagerProvider,
      Provider<PhotoUploadService> photoUploadServiceProvider,
      Provider<UserDocumentService> userDocumentServiceProvider,
      Provider<RemoteConfigRepository> remoteConfigManagerProvider,
      Provider<CountdownRepository> countdownManagerProvider,
      Provider<RevenueCatGateway> purchaseCoordinatorProvider) {
    return new PaywallViewModel_Factory(dagger.internal.Providers.asDaggerProvider(contextProvider), dagger.internal.Providers.asDaggerProvider(subscriptionRepositoryProvider), dagger.internal.Providers.asDaggerProvider(revenueCatServiceProvider), dagger.internal.Providers.asDaggerProvider(uploadSessionManagerProvider), dagger.internal.Providers.asDaggerProvider(photoUploadServiceProvider), dagger.internal.Providers.asDaggerProvider(userDocumentServiceProvider), dagger.internal.Providers.asDaggerProvider(remoteConfigManagerProvider), dagger.internal.Providers.asDaggerProvider(countdownManagerProvider), dagger.internal.Providers.asDaggerProvider(purchaseCoordinatorProvider));
  }

  // Builds the view model from values that are already resolved, without providers; get passes
  // through here, so the constructor call lives in one place.
  public static PaywallViewModel newInstance(Context context,
      SubscriptionRepository2 subscriptionRepository, RevenueCatService revenueCatService,
      UploadSessionManager uploadSessionManager, PhotoUploadService photoUploadService,
      UserDocumentService userDocumentService, RemoteConfigRepository remoteConfigManager,
      CountdownRepository countdownManager, RevenueCatGateway purchaseCoordinator) {
    return new PaywallViewModel(context, subscriptionRepository, revenueCatService, uploadSessionManager, photoUploadService, userDocumentService, remoteConfigManager, countdownManager, purchaseCoordinator);
  }

  // Java resolves calls whose arguments are all dagger.internal.Provider values to this overload.
  public static PaywallViewModel_Factory create(
      dagger.internal.Provider<Context> contextProvider,
      dagger.internal.Provider<SubscriptionRepository2> subscriptionRepositoryProvider,
      dagger.internal.Provider<RevenueCatService> revenueCatServiceProvider,
      dagger.internal.Provider<UploadSessionManager> uploadSessionManagerProvider,
      dagger.internal.Provider<PhotoUploadService> photoUploadServiceProvider,
      dagger.internal.Provider<UserDocumentService> userDocumentServiceProvider,
      dagger.internal.Provider<RemoteConfigRepository> remoteConfigManagerProvider,
      dagger.internal.Provider<CountdownRepository> countdownManagerProvider,
      dagger.internal.Provider<RevenueCatGateway> purchaseCoordinatorProvider) {
    return new PaywallViewModel_Factory(contextProvider, subscriptionRepositoryProvider, revenueCatServiceProvider, uploadSessionManagerProvider, photoUploadServiceProvider, userDocumentServiceProvider, remoteConfigManagerProvider, countdownManagerProvider, purchaseCoordinatorProvider);
  }
}
