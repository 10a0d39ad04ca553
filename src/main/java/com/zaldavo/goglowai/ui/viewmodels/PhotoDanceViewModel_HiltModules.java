/*
 * Registers PhotoDanceViewModel with Hilt: BindsModule, installed in the view-model component,
 * puts the view model into Hilt's view-model map, and KeyModule, installed in the
 * activity-retained component, adds its key through a provider that returns true.
 */
package com.zaldavo.goglowai.ui.viewmodels;

@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = PhotoDanceViewModel.class
)
public final class PhotoDanceViewModel_HiltModules {
  private PhotoDanceViewModel_HiltModules() {
  }

  @dagger.hilt.InstallIn(dagger.hilt.android.components.ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract androidx.lifecycle.ViewModel binds(PhotoDanceViewModel vm);
  }

  @dagger.hilt.InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
