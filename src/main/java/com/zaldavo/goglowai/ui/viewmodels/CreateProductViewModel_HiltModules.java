/*
 * Registers CreateProductViewModel with Hilt's view-model map through two nested modules:
 * BindsModule, installed in ViewModelComponent, binds the instance as a ViewModel, and KeyModule,
 * installed in ActivityRetainedComponent, adds its key to the map's key set through provide, which
 * always returns true.
 */
package com.zaldavo.goglowai.ui.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = CreateProductViewModel.class
)
public final class CreateProductViewModel_HiltModules {
  private CreateProductViewModel_HiltModules() {
  }

  @InstallIn({ViewModelComponent.class})
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @HiltViewModelMap
    public abstract ViewModel binds(CreateProductViewModel vm);
  }

  @InstallIn({ActivityRetainedComponent.class})
  public static final class KeyModule {
    private KeyModule() {
    }

    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
