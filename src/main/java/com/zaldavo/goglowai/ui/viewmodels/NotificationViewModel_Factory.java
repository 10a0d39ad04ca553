package com.zaldavo.goglowai.ui.viewmodels;

import app.notification.NotificationManager2;

import com.zaldavo.goglowai.data.UserDocumentService;

/**
 * Builds NotificationViewModel from two providers and keeps no instance.
 */
public final class NotificationViewModel_Factory implements g8.d_2<NotificationViewModel> {
  private final g8.d_2<NotificationManager2> notificationManagerProvider;

  private final g8.d_2<UserDocumentService> userDocumentServiceProvider;

  public NotificationViewModel_Factory(
      g8.d_2<NotificationManager2> notificationManagerProvider,
      g8.d_2<UserDocumentService> userDocumentServiceProvider) {
    this.notificationManagerProvider = notificationManagerProvider;
    this.userDocumentServiceProvider = userDocumentServiceProvider;
  }

  @Override
  public NotificationViewModel get() {
    // Each call obtains both dependencies again and returns a new view model. The order is
    // notification manager, then user document service.
    return newInstance(notificationManagerProvider.get(), userDocumentServiceProvider.get());
  }

  public static NotificationViewModel_Factory create(
      javax.inject.Provider<NotificationManager2> notificationManagerProvider,
      javax.inject.Provider<UserDocumentService> userDocumentServiceProvider) {
    // The javax.inject.Provider overload runs each argument through g8.e_2.a before building the
    // factory.
    return new NotificationViewModel_Factory(g8.e_2.a(notificationManagerProvider), g8.e_2.a(userDocumentServiceProvider));
  }

  public static NotificationViewModel_Factory create(
      g8.d_2<NotificationManager2> notificationManagerProvider,
      g8.d_2<UserDocumentService> userDocumentServiceProvider) {
    return new NotificationViewModel_Factory(notificationManagerProvider, userDocumentServiceProvider);
  }

  public static NotificationViewModel newInstance(NotificationManager2 notificationManager,
      UserDocumentService userDocumentService) {
    return new NotificationViewModel(notificationManager, userDocumentService);
  }
}
