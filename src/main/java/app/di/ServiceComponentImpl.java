package app.di;

import app.fcm.MessagingEntryPoint;

import com.zaldavo.goglowai.service.MiraFirebaseMessagingService;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The component of a service: fills the messaging service's injected fields (its base,
 * app.fcm.InjectableMessagingService, calls injectService from onCreate).
 */
public final class ServiceComponentImpl implements ServiceComponent,
    MessagingEntryPoint, GeneratedComponent {
  public final AppComponent singletonC;

  public ServiceComponentImpl(AppComponent singletonC) {
    this.singletonC = singletonC;
  }

  @Override
  public void injectService(MiraFirebaseMessagingService service) {
    service.userDocumentService = singletonC.getUserDocumentServiceProvider().get();
  }
}
