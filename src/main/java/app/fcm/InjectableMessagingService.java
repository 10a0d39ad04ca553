/*
 * Messaging service base that lazily creates its Hilt service component manager, exposes that
 * manager's component, and injects itself once in onCreate before the Firebase base class's own
 * onCreate runs. The manager is created with double-checked locking on lock.
 */
package app.fcm;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class InjectableMessagingService extends FirebaseMessagingService implements GeneratedComponentManagerHolder {
   /**
    * Volatile so that a thread which sees it non-null without taking the lock also sees a fully
    * built manager.
    */
   public volatile ServiceComponentManager serviceComponentManager;
   public final Object lock = new Object();
   public boolean injected = false;

   @Override
   public final ServiceComponentManager componentManager() {
      if (this.serviceComponentManager == null) {
         Object monitor = this.lock;
         synchronized (monitor) {
            // The second check under the lock keeps two racing threads from each creating a
            // manager.
            if (this.serviceComponentManager == null) {
               this.serviceComponentManager = new ServiceComponentManager(this);
            }
         }
      }

      return this.serviceComponentManager;
   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   @Override
   public void onCreate() {
      // Inject dependencies once, before the service starts
      if (!this.injected) {
         this.injected = true;
         ((MessagingEntryPoint)this.generatedComponent()).injectService(UnsafeCasts.unsafeCast(this));
      }

      super.onCreate();
   }
}
