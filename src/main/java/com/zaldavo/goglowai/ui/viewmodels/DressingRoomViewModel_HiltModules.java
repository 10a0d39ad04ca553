/*
 * Registers DressingRoomViewModel with Hilt through two nested classes. BindsModule, installed in
 * ViewModelComponent, exposes the view model as a ViewModel under @HiltViewModelMap. KeyModule,
 * installed in ActivityRetainedComponent, contributes a constant true under
 * @HiltViewModelMap.KeySet. All three classes have private constructors, so only their annotations
 * and their abstract or static members are used.
 */
package com.zaldavo.goglowai.ui.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = DressingRoomViewModel.class
)
public final class DressingRoomViewModel_HiltModules {
  private DressingRoomViewModel_HiltModules() {
  }

  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @HiltViewModelMap
    public abstract ViewModel binds(DressingRoomViewModel vm);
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
