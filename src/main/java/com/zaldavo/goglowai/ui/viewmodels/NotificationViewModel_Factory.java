/*
 * Builds NotificationViewModel instances from two providers, a notification manager and a user
 * document service. The constructor or either create overload stores them, and each get call
 * fetches one value from each provider and passes both to newInstance, so one call yields one new
 * view model.
 */
package com.zaldavo.goglowai.ui.viewmodels;

import app.notification.NotificationManager;

import com.zaldavo.goglowai.data.UserDocumentService;

public final class NotificationViewModel_Factory implements dagger.internal.Provider<NotificationViewModel> {
  /**
   * Both provider fields are final and are read again on every get call.
   */
  private final dagger.internal.Provider<NotificationManager> notificationManagerProvider;

  private final dagger.internal.Provider<UserDocumentService> userDocumentServiceProvider;

  public NotificationViewModel_Factory(
      dagger.internal.Provider<NotificationManager> notificationManagerProvider,
      dagger.internal.Provider<UserDocumentService> userDocumentServiceProvider) {
    this.notificationManagerProvider = notificationManagerProvider;
    this.userDocumentServiceProvider = userDocumentServiceProvider;
  }

  @Override
  public NotificationViewModel get() {
    // Values are fetched in constructor order, notification manager first.
    return newInstance(notificationManagerProvider.get(), userDocumentServiceProvider.get());
  }

  public static NotificationViewModel_Factory create(
      javax.inject.Provider<NotificationManager> notificationManagerProvider,
      javax.inject.Provider<UserDocumentService> userDocumentServiceProvider) {
    // The javax.inject.Provider overload runs each argument through Providers.asDaggerProvider before building the
    // factory.
    return new NotificationViewModel_Factory(dagger.internal.Providers.asDaggerProvider(notificationManagerProvider), dagger.internal.Providers.asDaggerProvider(userDocumentServiceProvider));
  }

  public static NotificationViewModel_Factory create(
      dagger.internal.Provider<NotificationManager> notificationManagerProvider,
      dagger.internal.Provider<UserDocumentService> userDocumentServiceProvider) {
    // These arguments are already Dagger providers, so they are stored as passed.
    return new NotificationViewModel_Factory(notificationManagerProvider, userDocumentServiceProvider);
  }

  public static NotificationViewModel newInstance(NotificationManager notificationManager,
      UserDocumentService userDocumentService) {
    // Dependencies go straight to the constructor; nothing here checks them for null.
    return new NotificationViewModel(notificationManager, userDocumentService);
  }
}
