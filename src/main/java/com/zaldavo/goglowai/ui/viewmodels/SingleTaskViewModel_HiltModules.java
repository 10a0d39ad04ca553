/*
 * Adds SingleTaskViewModel to Hilt's view model map. KeyModule, in the activity-retained
 * component, places the class in the key set by returning true from provide. BindsModule, in the
 * view model component, binds the instance to the ViewModel type under the same key.
 */
package com.zaldavo.goglowai.ui.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = SingleTaskViewModel.class
)
public final class SingleTaskViewModel_HiltModules {
  private SingleTaskViewModel_HiltModules() {
  }

  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @InstallIn(ViewModelComponent.class)
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @HiltViewModelMap
    public abstract ViewModel binds(SingleTaskViewModel vm);
  }
}
