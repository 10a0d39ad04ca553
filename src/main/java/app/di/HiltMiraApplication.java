/*
 * Base Application class that owns the app's Hilt component manager and injects the
 * MiraApplication subclass during onCreate. The manager calls the ComponentSupplier the first time
 * generatedComponent() is asked for, which creates an AppComponent around an
 * ApplicationContextModule built on this Application.
 */
package app.di;

import android.app.Application;

import com.zaldavo.goglowai.MiraApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltMiraApplication extends Application implements GeneratedComponentManagerHolder {
  public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public final Object get() {
          ApplicationContextModule module = new ApplicationContextModule(HiltMiraApplication.this);
          return new AppComponent(module);
        }
      });

  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }

  @Override
  public final GeneratedComponentManager<?> componentManager() {
    return componentManager;
  }

  public boolean injected = false;

  @Override
  public void onCreate() {
    // Keeps injection to one pass even if onCreate runs twice on this instance.
    if (!injected) {
      injected = true;
      ((HiltMiraApplication_GeneratedInjector) componentManager.generatedComponent()).injectMiraApplication(UnsafeCasts.<MiraApplication>unsafeCast(HiltMiraApplication.this));
    }
    // Injection comes first, so members are already set when Application.onCreate runs and when a
    // subclass continues after its super.onCreate() call.
    super.onCreate();
  }
}
