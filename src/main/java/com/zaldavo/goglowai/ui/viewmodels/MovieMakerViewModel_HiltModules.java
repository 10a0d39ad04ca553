/*
 * Registers MovieMakerViewModel with Hilt's view-model map through two nested modules.
 * BindsModule, installed in the ViewModel component, binds the class as a ViewModel, and
 * KeyModule, installed in the activity-retained component, contributes its key-set entry.
 */
package com.zaldavo.goglowai.ui.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = MovieMakerViewModel.class
)
public final class MovieMakerViewModel_HiltModules {
  /**
   * The private constructor keeps this holder class from being instantiated.
   */
  private MovieMakerViewModel_HiltModules() {
  }

  @InstallIn(ViewModelComponent.class)
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @HiltViewModelMap
    public abstract ViewModel binds(MovieMakerViewModel vm);
  }

  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The returned value is constant true.
      return true;
    }
  }
}
