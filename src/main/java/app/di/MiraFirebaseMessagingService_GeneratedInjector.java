package app.di;

import com.zaldavo.goglowai.service.MiraFirebaseMessagingService;

/**
 * Entry point through which Hilt_MiraFirebaseMessagingService has the service's fields filled; the
 * service component implements it.
 */
public interface MiraFirebaseMessagingService_GeneratedInjector {
  void injectMiraFirebaseMessagingService(MiraFirebaseMessagingService service);
}
