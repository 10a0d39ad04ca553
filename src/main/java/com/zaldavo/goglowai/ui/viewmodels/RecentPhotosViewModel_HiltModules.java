/*
 * Registers RecentPhotosViewModel with Hilt: BindsModule, installed in ViewModelComponent, binds
 * the class into the @HiltViewModelMap, while KeyModule, installed in ActivityRetainedComponent,
 * contributes its key to the @HiltViewModelMap.KeySet.
 */
package com.zaldavo.goglowai.ui.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = RecentPhotosViewModel.class
)
public final class RecentPhotosViewModel_HiltModules {
  /**
   * The private constructors here and in both modules stop instantiation; Dagger reads only the
   * annotations and the abstract or static methods.
   */
  private RecentPhotosViewModel_HiltModules() {
  }

  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @HiltViewModelMap
    public abstract ViewModel binds(RecentPhotosViewModel vm);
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
}
