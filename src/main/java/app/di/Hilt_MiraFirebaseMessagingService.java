package app.di;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.zaldavo.goglowai.service.MiraFirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of the @AndroidEntryPoint messaging service: fills its @Inject fields from the service
 * component before the service's own onCreate runs.
 */
public abstract class Hilt_MiraFirebaseMessagingService extends FirebaseMessagingService implements
    GeneratedComponentManagerHolder {
  public volatile ServiceComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  @Override
  public void onCreate() {
    inject();
    super.onCreate();
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((MiraFirebaseMessagingService_GeneratedInjector) generatedComponent()).injectMiraFirebaseMessagingService(UnsafeCasts.<MiraFirebaseMessagingService>unsafeCast(this));
    }
  }

  @Override
  public final ServiceComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ServiceComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
}
