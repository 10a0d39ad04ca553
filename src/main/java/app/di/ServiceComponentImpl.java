package app.di;

import com.zaldavo.goglowai.service.MiraFirebaseMessagingService;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The component of a service: fills the messaging service's injected fields.
 */
public final class ServiceComponentImpl implements ServiceComponent,
    MiraFirebaseMessagingService_GeneratedInjector, GeneratedComponent {
  public final AppComponent singletonC;

  public ServiceComponentImpl(AppComponent singletonC) {
    this.singletonC = singletonC;
  }

  @Override
  public void injectMiraFirebaseMessagingService(MiraFirebaseMessagingService service) {
    service.userDocumentService = singletonC.getUserDocumentServiceProvider().get();
  }
}
